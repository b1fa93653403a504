// Stand-in for Minecraft's client.item.TooltipContext (yarn TooltipContext).
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new class_1836() {}; // BASIC
}
