// Stand-in for Minecraft's client.item.TooltipContext (yarn TooltipContext).
package net.minecraft;

public interface class_1836 {
}
