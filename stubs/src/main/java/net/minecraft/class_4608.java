// Stand-in for Minecraft's client.render.OverlayTexture (yarn OverlayTexture).
package net.minecraft;

public class class_4608 {
    public static int field_21444; // DEFAULT_UV
}
