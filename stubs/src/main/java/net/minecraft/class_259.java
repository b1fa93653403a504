// Stand-in for Minecraft's util.shape.VoxelShapes (yarn VoxelShapes).
package net.minecraft;

public class class_259 {
    public static class_265 method_1073() { return null; } // empty
    public static class_265 method_1077() { return null; } // fullCube
}
