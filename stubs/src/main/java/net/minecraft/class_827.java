// Stand-in for Minecraft's client.render.block.entity.BlockEntityRenderer (yarn BlockEntityRenderer): draws one kind of block entity.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay); // render

    default int method_33893() { return 64; } // getRenderDistance
}
