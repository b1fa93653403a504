// Stand-in for Minecraft's client.render.VertexFormat (yarn VertexFormat).
package net.minecraft;

public class class_293 {
    public static enum class_5596 {
        field_27382;
    }
}
