// Stand-in for Minecraft's client.gui.Element (yarn Element).
package net.minecraft;

public interface class_364 {
    default boolean method_25404(int a0, int a1, int a2) { return false; } // keyPressed
    default boolean method_25402(double a0, double a1, int a2) { return false; } // mouseClicked
}
