// Stand-in for Minecraft's util.Hand (yarn Hand).
package net.minecraft;

public enum class_1268 {
    field_5808;
}
