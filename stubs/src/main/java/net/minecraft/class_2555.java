// Stand-in for Minecraft's block.WallTorchBlock (yarn WallTorchBlock).
package net.minecraft;

public class class_2555 extends class_2248 {
    public class_2555(class_4970.class_2251 settings) { super(settings); }

    public static final class_2753 field_11731 = class_2753.horizontal("facing"); // FACING
}
