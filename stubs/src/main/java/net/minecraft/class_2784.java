// Stand-in for Minecraft's world.border.WorldBorder (yarn WorldBorder): a centre and a size.
package net.minecraft;

public class class_2784 {
    private double centerX, centerZ, size = 5.9999968E7;

    public void method_11978(double x, double z) { this.centerX = x; this.centerZ = z; } // setCenter
    public void method_11969(double size) { this.size = size; } // setSize
    public double method_11965() { return this.size; } // getSize
    public double method_11964() { return this.centerX; } // getCenterX
    public double method_11980() { return this.centerZ; } // getCenterZ
}
