// Stand-in for Minecraft's world.gen.chunk.Blender (yarn Blender).
package net.minecraft;

public class class_6748 {
}
