// Stand-in for Minecraft's block.enums.RailShape (yarn RailShape); field_12665 is NORTH_SOUTH, the default.
package net.minecraft;

public enum class_2768 {
    field_12665;
}
