// Stand-in for Minecraft's world.StructureWorldAccess (yarn StructureWorldAccess).
package net.minecraft;

public interface class_5281 extends class_5425 {
    default long method_8412() { return method_8410().seed; } // getSeed
}
