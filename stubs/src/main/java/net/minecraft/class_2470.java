// Stand-in for Minecraft's util.BlockRotation (yarn BlockRotation).
package net.minecraft;

public enum class_2470 {
    field_11467;
}
