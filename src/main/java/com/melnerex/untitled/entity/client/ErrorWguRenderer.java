/*
 * Draws the error wgu entity as a humanoid built from layer field_27577 with the wgu_base texture.
 * It hides model part field_3394 and stacks two feature layers: a sky-colored pass and a scrolling
 * cloud pass.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ErrorWguEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

public class ErrorWguRenderer extends class_909<ErrorWguEntity, class_572<ErrorWguEntity>> {
    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/wgu_base.png");

    public ErrorWguRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5f);

        // 隐藏该模型部件
        this.method_4038().field_3394.field_3665 = false;

        // This layer is added before the cloud layer, so the sky-tinted body is queued first and
        // the clouds are drawn over it.
        this.method_4046(new SkyBaseRenderer<>(this));
        this.method_4046(new CloudOverlayRenderer<>(this, context.method_32170()));
    }

    @Override
    public class_2960 method_3931(ErrorWguEntity entity) {
        return TEXTURE;
    }
}
