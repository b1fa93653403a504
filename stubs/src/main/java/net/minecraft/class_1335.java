// Stand-in for Minecraft's entity.ai.control.MoveControl (yarn MoveControl).
package net.minecraft;

public class class_1335 {
    public void method_6239(double a0, double a1, double a2, double a3) {  } // moveTo
}
