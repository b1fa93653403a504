// Stand-in for Minecraft's util.shape.VoxelShapes (yarn VoxelShapes).
package net.minecraft;

public class class_259 {
    private static final class_265 EMPTY = new class_265(true), FULL = new class_265(false);

    public static class_265 method_1073() { return EMPTY; } // empty
    public static class_265 method_1077() { return FULL; } // fullCube
}
