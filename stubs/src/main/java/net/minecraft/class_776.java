// Stand-in for Minecraft's client.render.block.BlockRenderManager (yarn BlockRenderManager): draws a block state's model quads.
package net.minecraft;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;

public class class_776 {
    private final class_1092 models;
    private final class_5819 random = class_5819.method_43047();

    public class_776(class_1092 models) { this.models = models; }

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { // renderBlockAsEntity
        if (state == null || state.method_26215()) return;
        class_1921 layer = BlockRenderLayerMap.INSTANCE.get(state.method_26204());
        class_4588 consumer = vertexConsumers.getBuffer(layer != null ? layer : class_1921.method_23577());
        class_1087 model = this.models.blockModel(state);
        for (class_2350 face : class_2350.values()) {
            // Quads are always drawn white, whereas the game gives tinted quads, such as grass,
            // the block's colour.
            for (class_777 quad : model.method_4707(state, face, this.random)) consumer.method_22919(matrices.method_23760(), quad, 1, 1, 1, light, overlay);
        }
        for (class_777 quad : model.method_4707(state, null, this.random)) consumer.method_22919(matrices.method_23760(), quad, 1, 1, 1, light, overlay);
    }
}
