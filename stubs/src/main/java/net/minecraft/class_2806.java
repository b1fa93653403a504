// Stand-in for Minecraft's world.chunk.ChunkStatus (yarn ChunkStatus).
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_12803 = null;
}
