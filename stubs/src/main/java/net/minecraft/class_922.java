// Stand-in for Minecraft's client.render.entity.LivingEntityRenderer (yarn LivingEntityRenderer): poses the model, draws it unless invisible, then each feature layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Poses the model from the entity's interpolated body and head yaw, pitch and age, draws it unless
 * invisible, then runs each added feature layer, all inside one push and pop.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return this.field_4738.add(feature); } // addFeature

    @Override
    public M method_4038() { return this.field_4737; } // getModel

    private static float lerpAngle(float delta, float start, float end) {
        float d = end - start;
        while (d < -180) d += 360;
        while (d >= 180) d -= 360;
        return start + delta * d;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        matrices.method_22903();
        this.field_4737.field_3447 = 0;
        float bodyYaw = lerpAngle(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = lerpAngle(tickDelta, entity.field_6259, entity.field_6241) - bodyYaw;
        float pitch = entity.field_6004 + (entity.method_36455() - entity.field_6004) * tickDelta;
        float age = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - bodyYaw));
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
        double dx = entity.method_23317() - entity.field_6014, dz = entity.method_23321() - entity.field_5969;
        float limbDistance = (float) Math.min(1.0, Math.sqrt(dx * dx + dz * dz) * 4.0);
        float limbAngle = age * limbDistance;
        this.field_4737.method_17086(entity, limbAngle, limbDistance, tickDelta);
        this.field_4737.method_17087(entity, limbAngle, limbDistance, age, headYaw, pitch);
        if (!entity.method_5767()) {
            class_4588 consumer = vertexConsumers.getBuffer(this.field_4737.method_23500(method_3931(entity)));
            // The overlay is fixed here, so unlike the game there is no red hurt tint.
            this.field_4737.method_2828(matrices, consumer, light, class_4608.field_21444, 1, 1, 1, 1);
        }
        for (class_3887<T, M> feature : this.field_4738) feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, age, headYaw, pitch);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
