// Stand-in for Minecraft's world.chunk.Chunk (yarn Chunk).
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    public class_1923 method_12004() { return null; } // getPos
    public void method_12007(class_2586 a0) {  } // setBlockEntity
    public class_2680 method_12010(class_2338 a0, class_2680 a1, boolean a2) { return null; } // setBlockState
}
