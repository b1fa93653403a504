// Stand-in for Minecraft's block.enums.DoubleBlockHalf (yarn DoubleBlockHalf); lower first, the default of the blocks that use it.
package net.minecraft;

public enum class_2756 {
    field_12607, // LOWER
    field_12609 // UPPER
}
