// Stand-in for Minecraft's client.render.VertexFormats (yarn VertexFormats).
package net.minecraft;

public class class_290 {
    public static class_293 field_1576; // POSITION_COLOR
    public static class_293 field_1585; // POSITION_TEXTURE
}
