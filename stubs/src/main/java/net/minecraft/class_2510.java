// Stand-in for Minecraft's block.StairsBlock (yarn StairsBlock).
package net.minecraft;

public class class_2510 extends class_2248 {
    public class_2510(class_4970.class_2251 settings) { super(settings); }

    public static final class_2753 field_11571 = class_2753.horizontal("facing"); // FACING
}
