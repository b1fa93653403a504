// Stand-in for Minecraft's client.render.BufferBuilderStorage (yarn BufferBuilderStorage): the buffers entities are drawn into.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() { return this.entityVertexConsumers; } // getEntityVertexConsumers
}
