// Stand-in for Minecraft's world.ChunkRegion (yarn ChunkRegion).
package net.minecraft;

public class class_3233 implements class_5281 {
}
