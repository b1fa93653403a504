// Stand-in for Minecraft's client.gl.PostEffectProcessor (yarn PostEffectProcessor): a post effect, by the id it was loaded from.
package net.minecraft;

public class class_279 {
    private final class_2960 id;

    public class_279(class_2960 id) { this.id = id; }

    public String method_1260() { return this.id.toString(); } // getName
}
