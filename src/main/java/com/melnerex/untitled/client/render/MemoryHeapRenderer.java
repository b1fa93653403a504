/*
 * Draws the memory heap entity as one flat textured square that hovers two blocks up, faces the
 * camera, jitters every frame and spins in its own plane with the entity's age. The render method
 * pushes a matrix frame and stacks translate, camera rotation, flip, jitter, spin and scale in
 * that order. It then emits four vertices into a buffer built from the same texture the getter
 * returns, and pops the frame.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.MemoryHeapEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MemoryHeapRenderer extends class_897<MemoryHeapEntity> {
    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/memoryheaptexture.png");

    public MemoryHeapRenderer(class_5617.class_5618 context) { super(context); }

    @Override
    public class_2960 method_3931(MemoryHeapEntity entity) { return TEXTURE; }

    @Override
    public void method_3936(MemoryHeapEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);

        matrices.method_22903();
        matrices.method_22904(0, 2.0, 0);
        matrices.method_22907(this.field_4676.method_24197());
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));

        // Each offset is (nextFloat - 0.5) * 0.15, so it lies in [-0.075, 0.075) and is re-rolled
        // every frame; since it follows the camera rotation it shakes the quad across the screen
        // plane.
        float shakeX = (entity.method_37908().field_9229.method_43057() - 0.5f) * 0.15f;
        float shakeY = (entity.method_37908().field_9229.method_43057() - 0.5f) * 0.15f;
        matrices.method_22904(shakeX, shakeY, 0);

        // Age plus the partial tick keeps the angle smooth between ticks: 1.5 degrees per tick is
        // 30 degrees a second, so a full turn takes 240 ticks.
        float rotation = (entity.field_6012 + tickDelta) * 1.5f;
        matrices.method_22907(class_7833.field_40718.rotationDegrees(rotation));
        // Scaling comes after the spin, so the unit quad (-0.5 to 0.5) becomes a 4 by 4 block
        // square turning about its centre two blocks up.
        matrices.method_22905(4f, 4f, 1f);

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        Matrix3f matrix3f = matrices.method_23760().method_23762();

        // Corners go counter-clockwise from bottom-left with V flipped (bottom edge gets v = 1),
        // full white colour, default overlay, the incoming packed light and a fixed normal.
        vertexConsumer.method_22918(matrix4f, -0.5f, -0.5f, 0).method_1336(255, 255, 255, 255).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, -0.5f, 0).method_1336(255, 255, 255, 255).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, 0.5f, 0).method_1336(255, 255, 255, 255).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, -0.5f, 0.5f, 0).method_1336(255, 255, 255, 255).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();

        matrices.method_22909();
    }
}
