// Stand-in for Minecraft's util.math.MathHelper (yarn MathHelper).
package net.minecraft;

public class class_3532 {
    public static double method_15349(double y, double x) { return Math.atan2(y, x); } // atan2
    public static float method_15362(float value) { return (float) Math.cos(value); } // cos
    public static float method_15374(float value) { return (float) Math.sin(value); } // sin
    public static int method_15357(double value) { return (int) Math.floor(value); } // floor
}
