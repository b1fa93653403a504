// Stand-in for Minecraft's util.math.MathHelper (yarn MathHelper).
package net.minecraft;

public class class_3532 {
    public static double method_15349(double a0, double a1) { return 0; } // atan2
    public static float method_15362(float a0) { return 0; } // cos
    public static float method_15374(float a0) { return 0; } // sin
}
