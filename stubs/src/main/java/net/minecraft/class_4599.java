// Stand-in for Minecraft's client.render.BufferBuilderStorage (yarn BufferBuilderStorage).
package net.minecraft;

public class class_4599 {
    public class_4597.class_4598 method_23000() { return null; } // getEntityVertexConsumers
}
