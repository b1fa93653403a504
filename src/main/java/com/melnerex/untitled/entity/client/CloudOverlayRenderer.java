/*
 * Adds a layer that redraws an entity's humanoid pose with the vanilla cloud texture, scrolled
 * over time. Each frame it copies the context model's pose into a private model. It then animates
 * that model with the same limb and head values and draws it at full color with no overlay tint,
 * so the clouds follow the body beneath them.
 */
package com.melnerex.untitled.entity.client;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_572;

public class CloudOverlayRenderer<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    private static final class_2960 CLOUD_TEXTURE = new class_2960("minecraft", "textures/environment/clouds.png");
    /**
     * Kept apart from the context model so this pass can use its own render layer. It is baked
     * from layer field_27577, the same layer the wgu renderers use for their main model.
     */
    private final class_572<T> model;

    public CloudOverlayRenderer(class_3883<T, M> context, class_5599 loader) {
        super(context);
        this.model = new class_572<>(loader.method_32072(class_5602.field_27577));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,
                       float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                       float headYaw, float headPitch) {
        // Adding tickDelta gives a fractional age, so the scroll moves smoothly between ticks
        // instead of jumping once per tick.
        float ticks = entity.field_6012 + tickDelta;
        // 复用基础模型的姿态
        this.method_17165().method_17081(this.model);
        this.model.method_17086(entity, limbAngle, limbDistance, tickDelta);
        this.model.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // 随时间位移云朵纹理的 UV
        float offset = ticks * 0.005F;
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23018(CLOUD_TEXTURE, offset, 0f));

        matrices.method_22903();
        this.model.method_2828(matrices, vertexConsumer, light, class_4608.field_21444, 1f, 1f, 1f, 1f);
        matrices.method_22909();
    }
}
