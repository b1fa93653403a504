// Stand-in for Minecraft's EntityPose (yarn EntityPose).
package net.minecraft;

public enum class_4050 {
    ;
}
