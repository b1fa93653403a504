// Stand-in for Minecraft's block.MapColor (yarn MapColor): a block's colour on maps.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16009 = new class_3620(29, 0x191919); // BLACK
    public final int id, color;

    public class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
