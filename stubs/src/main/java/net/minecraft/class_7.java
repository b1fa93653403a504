// Stand-in for Minecraft's entity.ai.pathing.PathNodeType (yarn PathNodeType).
package net.minecraft;

public enum class_7 {
    field_21;
}
