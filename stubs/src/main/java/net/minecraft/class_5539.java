// Stand-in for Minecraft's world.HeightLimitView (yarn HeightLimitView).
package net.minecraft;

public interface class_5539 {
    default int method_31607() { return 0; } // getBottomY
    default int method_31600() { return 0; } // getTopY
}
