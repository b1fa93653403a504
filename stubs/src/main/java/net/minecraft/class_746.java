// Stand-in for Minecraft's client.network.ClientPlayerEntity (yarn ClientPlayerEntity).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_310 client, class_638 world) { super(world); }

    public class_744 field_3913; // input
}
