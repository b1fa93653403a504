/*
 * Draws the remnant soul entity as a flat textured billboard, two blocks wide and four tall, that
 * faces the camera and shakes slightly every frame. Its render method follows the same push,
 * transform, four-vertex quad and pop sequence as the memory heap renderer, but without any spin.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.RemnantSoulEntity;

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

public class RemnantSoulRenderer extends class_897<RemnantSoulEntity> {
    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/remnant_soul.png");

    public RemnantSoulRenderer(class_5617.class_5618 context) { super(context); }

    @Override
    public class_2960 method_3931(RemnantSoulEntity entity) { return TEXTURE; }

    @Override
    public void method_3936(RemnantSoulEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);

        matrices.method_22903();
        // Small random jitter, raised by 2.0
        double shakeX = (entity.method_37908().field_9229.method_43057() - 0.5) * 0.1;
        double shakeZ = (entity.method_37908().field_9229.method_43057() - 0.5) * 0.1;
        // The jitter is applied before the camera rotation, so it moves along world X and Z; each
        // offset is (nextFloat - 0.5) * 0.1, within [-0.05, 0.05), and is re-rolled every frame.
        matrices.method_22904(shakeX, 2.0, shakeZ);
        matrices.method_22907(this.field_4676.method_24197());
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
        // The unit quad becomes 2 wide by 4 tall around the point two blocks up, so it spans from
        // the entity's feet to 4 blocks above them, jitter aside.
        matrices.method_22905(2.0f, 4.0f, 1.0f);

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        Matrix3f matrix3f = matrices.method_23760().method_23762();

        // Corners go counter-clockwise from bottom-left with V flipped so the image stays upright
        // after the 180 degree turn, using full white colour, the default overlay and the
        // passed-in light.
        vertexConsumer.method_22918(matrix4f, -0.5f, -0.5f, 0).method_1336(255, 255, 255, 255).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, -0.5f, 0).method_1336(255, 255, 255, 255).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, 0.5f, 0).method_1336(255, 255, 255, 255).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();
        vertexConsumer.method_22918(matrix4f, -0.5f, 0.5f, 0).method_1336(255, 255, 255, 255).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, 0, 1, 0).method_1344();

        matrices.method_22909();
    }
}
