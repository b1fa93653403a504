/*
 * Draws a fixed vanilla block state in place of the block entity. Each frame the model is shifted
 * along X and Z by a small sine/cosine wobble driven by world time, so the block appears to shake
 * in place.
 */
package com.melnerex.untitled.block.entity.client;

import com.melnerex.untitled.block.entity.RecallBlockEntity;

import net.minecraft.class_2246;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_776;
import net.minecraft.class_827;

public class RecallBlockEntityRenderer implements class_827<RecallBlockEntity> {
    private final class_776 blockRenderManager;

    public RecallBlockEntityRenderer(class_5614.class_5615 context) {
        this.blockRenderManager = context.method_32141();
    }

    @Override
    public void method_3569(RecallBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        matrices.method_22903();
        
        // With no world attached, time falls back to 0 and the wobble freezes at one offset
        // instead of failing.
        long time = entity.method_10997() != null ? entity.method_10997().method_8510() : 0;
        // The frequencies differ (2.5 and 2.1) so X and Z drift out of step. Each offset stays
        // within ±0.08 blocks.
        float shakeX = (float) Math.sin((time + tickDelta) * 2.5f) * 0.08f;
        float shakeZ = (float) Math.cos((time + tickDelta) * 2.1f) * 0.08f;
        matrices.method_46416(shakeX, 0, shakeZ);
        
        blockRenderManager.method_3353(class_2246.field_9980.method_9564(), matrices, vertexConsumers, light, overlay);
        
        matrices.method_22909();
    }
}
