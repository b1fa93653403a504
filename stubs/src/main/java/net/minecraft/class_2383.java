// Stand-in for Minecraft's block.HorizontalFacingBlock (yarn HorizontalFacingBlock).
package net.minecraft;

public abstract class class_2383 extends class_2248 {
    protected class_2383(class_4970.class_2251 settings) { super(settings); }

    public static final class_2753 field_11177 = class_2753.horizontal("facing"); // FACING
}
