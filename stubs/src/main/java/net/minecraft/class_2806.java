// Stand-in for Minecraft's world.chunk.ChunkStatus (yarn ChunkStatus): the stand-in's chunks are whole once made, so every status means that.
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_12803 = new class_2806(); // FULL
}
