// Stand-in for Minecraft's block.ShapeContext (yarn ShapeContext).
package net.minecraft;

public interface class_3726 {
}
