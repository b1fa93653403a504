// Stand-in for Minecraft's world.HeightLimitView (yarn HeightLimitView): every world here spans y -64 to 319.
package net.minecraft;

public interface class_5539 {
    default int method_31607() { return class_2791.BOTTOM_Y; } // getBottomY
    default int method_31600() { return class_2791.BOTTOM_Y + class_2791.HEIGHT; } // getTopY
}
