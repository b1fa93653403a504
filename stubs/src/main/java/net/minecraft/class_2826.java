// Stand-in for Minecraft's world.chunk.ChunkSection (yarn ChunkSection).
package net.minecraft;

public class class_2826 {
}
