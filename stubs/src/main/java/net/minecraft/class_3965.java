// Stand-in for Minecraft's util.hit.BlockHitResult (yarn BlockHitResult).
package net.minecraft;

public class class_3965 {
    public class_2338 method_17777() { return null; } // getBlockPos
}
