// Stand-in for Minecraft's world.biome.source.BiomeAccess (yarn BiomeAccess).
package net.minecraft;

public class class_4543 {
}
