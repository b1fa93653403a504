// Stand-in for Minecraft's server.network.ServerPlayNetworkHandler (yarn ServerPlayNetworkHandler).
package net.minecraft;

public class class_3244 implements class_5629 {
    public void method_14367(class_2561 a0) {  } // disconnect
}
