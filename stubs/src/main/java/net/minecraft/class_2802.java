// Stand-in for Minecraft's world.chunk.ChunkManager (yarn ChunkManager).
package net.minecraft;

public abstract class class_2802 {
    public class_2791 method_12121(int a0, int a1, class_2806 a2, boolean a3) { return null; } // getChunk
}
