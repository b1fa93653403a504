// Stand-in for Minecraft's client.font.TextRenderer (yarn TextRenderer).
package net.minecraft;

public class class_327 {
    public int field_2000; // fontHeight
    public int method_1727(String a0) { return 0; } // getWidth
    public java.util.List<class_5481> method_1728(class_5348 a0, int a1) { return null; } // wrapLines
}
