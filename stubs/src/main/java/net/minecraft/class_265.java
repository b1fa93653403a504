// Stand-in for Minecraft's util.shape.VoxelShape (yarn VoxelShape).
package net.minecraft;

public class class_265 {
}
