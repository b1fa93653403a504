// Stand-in for Minecraft's util.BlockMirror (yarn BlockMirror).
package net.minecraft;

public enum class_2415 {
    field_11302;
}
