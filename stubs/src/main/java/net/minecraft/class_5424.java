// Stand-in for Minecraft's world.LunarWorldView (yarn LunarWorldView).
package net.minecraft;

public interface class_5424 extends class_4538 {
    default float method_30274(float tickDelta) { return 0; } // getSkyAngle
}
