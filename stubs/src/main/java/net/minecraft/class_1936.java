// Stand-in for Minecraft's world.WorldAccess (yarn WorldAccess).
package net.minecraft;

public interface class_1936 extends class_5424, class_1945, class_3746 {
    default void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) {} // addParticle

    class_5819 method_8409(); // getRandom

    net.minecraft.server.MinecraftServer method_8503(); // getServer

    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch); // playSound
}
