// Stand-in for Minecraft's entity.ai.pathing.EntityNavigation (yarn EntityNavigation).
package net.minecraft;

public class class_1408 {
    public boolean method_23966() { return false; } // isFollowingPath
    public boolean method_6357() { return false; } // isIdle
    public boolean method_6335(class_1297 a0, double a1) { return false; } // startMovingTo
    public boolean method_6337(double a0, double a1, double a2, double a3) { return false; } // startMovingTo
    public void method_6340() {  } // stop
}
