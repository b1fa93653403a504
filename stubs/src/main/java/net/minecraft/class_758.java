// Stand-in for Minecraft's client.render.BackgroundRenderer (yarn BackgroundRenderer).
package net.minecraft;

public class class_758 {
    public static enum class_4596 {
        ;
    }
}
