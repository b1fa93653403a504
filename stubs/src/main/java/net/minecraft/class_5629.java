// Stand-in for Minecraft's server.world.EntityTrackingListener (yarn EntityTrackingListener).
package net.minecraft;

public interface class_5629 {
    default class_3222 method_32311() { return null; } // getPlayer
    default void method_14364(class_2596 a0) {  } // sendPacket
}
