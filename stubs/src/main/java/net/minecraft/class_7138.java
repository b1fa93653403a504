// Stand-in for Minecraft's world.gen.noise.NoiseConfig (yarn NoiseConfig).
package net.minecraft;

public class class_7138 {
}
