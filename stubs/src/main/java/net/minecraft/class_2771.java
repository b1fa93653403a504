// Stand-in for Minecraft's block.enums.SlabType (yarn SlabType); bottom first, a slab's default.
package net.minecraft;

public enum class_2771 {
    field_12681, // BOTTOM
    field_12679 // TOP
}
