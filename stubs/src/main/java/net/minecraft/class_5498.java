// Stand-in for Minecraft's client.option.Perspective (yarn Perspective).
package net.minecraft;

public enum class_5498 {
    field_26664;
}
