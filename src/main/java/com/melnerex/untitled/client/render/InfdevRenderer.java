/*
 * Draws InfdevEntity as a flat textured sprite instead of a model. After the base entity
 * rendering, method_3936 pushes a matrix, lifts it above the entity, turns it to face the camera,
 * scales a unit square to 3 by 6 and emits four textured corners. The same TEXTURE constant serves
 * both method_3931 and the render layer that the quad is written to.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.InfdevEntity;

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

public class InfdevRenderer extends class_897<InfdevEntity> {

    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/infdev.png");

    public InfdevRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(InfdevEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(InfdevEntity entity, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        // Every transform below is undone by the pop at the end; dropping either half of the pair
        // would leak the offset, rotation and scale into whatever renders next.
        matrices.method_22903();

        // position
        matrices.method_22904(0, 2.0, 0);

        // billboard toward camera
        matrices.method_22907(this.field_4676.method_24197());
        // After matching the camera's rotation, a half turn about the vertical axis keeps the
        // textured side toward the viewer rather than away from it.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));

        // scale
        matrices.method_22905(3.0f, 6.0f, 1.0f);

        // After the scale, the square's corners at ±0.5 become ±1.5 across and ±3 up and down,
        // centred 2 units above the entity's origin. v runs from 1 at the bottom to 0 at the top
        // so the image stands upright. Each corner gets full white colour, the passed light and
        // the same upward normal.
        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        Matrix4f model = matrices.method_23760().method_23761();
        Matrix3f normal = matrices.method_23760().method_23762();

        // bottom-left
        vc.method_22918(model, -0.5f, -0.5f, 0)
                .method_1336(255, 255, 255, 255)
                .method_22913(0, 1)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(normal, 0, 1, 0)
                .method_1344();

        // bottom-right
        vc.method_22918(model, 0.5f, -0.5f, 0)
                .method_1336(255, 255, 255, 255)
                .method_22913(1, 1)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(normal, 0, 1, 0)
                .method_1344();

        // top-right
        vc.method_22918(model, 0.5f, 0.5f, 0)
                .method_1336(255, 255, 255, 255)
                .method_22913(1, 0)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(normal, 0, 1, 0)
                .method_1344();

        // top-left
        vc.method_22918(model, -0.5f, 0.5f, 0)
                .method_1336(255, 255, 255, 255)
                .method_22913(0, 0)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(normal, 0, 1, 0)
                .method_1344();



        matrices.method_22909();
    }
}
