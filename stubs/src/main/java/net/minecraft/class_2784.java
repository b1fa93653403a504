// Stand-in for Minecraft's world.border.WorldBorder (yarn WorldBorder).
package net.minecraft;

public class class_2784 {
    public void method_11978(double a0, double a1) {  } // setCenter
    public void method_11969(double a0) {  } // setSize
}
