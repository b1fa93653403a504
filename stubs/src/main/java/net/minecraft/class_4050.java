// Stand-in for Minecraft's entity.EntityPose (yarn EntityPose).
package net.minecraft;

public enum class_4050 {
    field_18076 // STANDING
}
