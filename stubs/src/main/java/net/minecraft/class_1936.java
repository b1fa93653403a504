// Stand-in for Minecraft's world.WorldAccess (yarn WorldAccess).
package net.minecraft;

public interface class_1936 extends class_5424, class_1945, class_3746 {
    default void method_8406(class_2394 a0, double a1, double a2, double a3, double a4, double a5, double a6) {  } // addParticle
    default class_5819 method_8409() { return null; } // getRandom
    default net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer
    default void method_8396(class_1657 a0, class_2338 a1, class_3414 a2, class_3419 a3, float a4, float a5) {  } // playSound
}
