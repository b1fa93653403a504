// Stand-in for Minecraft's server.world.EntityTrackingListener (yarn EntityTrackingListener).
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311(); // getPlayer

    void method_14364(class_2596 packet); // sendPacket
}
