// Stand-in for Minecraft's block.MapColor (yarn MapColor).
package net.minecraft;

public class class_3620 {
    public static class_3620 field_16009; // BLACK
}
