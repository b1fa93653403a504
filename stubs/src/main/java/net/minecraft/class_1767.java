// Stand-in for Minecraft's util.DyeColor (yarn DyeColor).
package net.minecraft;

public enum class_1767 {
    field_7952, // WHITE
    field_7964, // RED
    field_7963 // BLACK
}
