/*
 * Adds a layer that repaints the context model in the current sky color at the entity's position.
 * Each frame it reads the client world's sky color for this tick fraction and turns the three
 * components into red, green and blue multipliers. It then draws the context model with the
 * wgu_white texture at a fixed full light level, so the body takes on the sky's tint.
 */
package com.melnerex.untitled.entity.client;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;

public class SkyBaseRenderer<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    private static final class_2960 WHITE_TEXTURE = new class_2960("untitled", "textures/entity/wgu_white.png");

    public SkyBaseRenderer(class_3883<T, M> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,
                       float limbAngle,
                       float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {

        class_310 client = class_310.method_1551();
        // With no client world loaded there is no sky to sample, so the layer draws nothing that
        // frame.
        if (client.field_1687 == null)
            return;

        class_243 currentSkyColor = client.field_1687.method_23777(entity.method_19538(), tickDelta);

        // 将天空颜色转为 Shader 可用的浮点数
        float r = (float) currentSkyColor.field_1352;
        float g = (float) currentSkyColor.field_1351;
        float b = (float) currentSkyColor.field_1350;
        // 使用最大亮度，避免天空颜色被环境光遮蔽
        int maxLight = 15728880;

        class_4588 vertexConsumer = vertexConsumers
                .getBuffer(class_1921.method_23580(WHITE_TEXTURE));

        // The part is hidden again every frame because this layer draws the shared context model,
        // which the base renderer and other layers also use.
        this.method_17165().field_3394.field_3665 = false;
        matrices.method_22903();
        // 用天空颜色为模型着色
        this.method_17165().method_2828(matrices, vertexConsumer, maxLight, class_4608.field_21444,
                r, g, b, 1.0f);
        matrices.method_22909();
    }
}
