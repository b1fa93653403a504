// Stand-in for Minecraft's client.network.ClientPlayNetworkHandler (yarn ClientPlayNetworkHandler).
package net.minecraft;

public class class_634 {
    public class_2535 method_48296() { return null; } // getConnection
}
