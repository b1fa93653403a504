// Stand-in for Minecraft's client.render.VertexFormats (yarn VertexFormats).
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293("position_color"); // POSITION_COLOR
    public static final class_293 field_1585 = new class_293("position_texture"); // POSITION_TEXTURE
    public static final class_293 field_1580 = new class_293("new_entity"); // ENTITY
    public static final class_293 field_1590 = new class_293("block"); // POSITION_COLOR_TEXTURE_LIGHT_NORMAL
}
