// Stand-in for Minecraft's client.render.entity.LivingEntityRenderer (yarn LivingEntityRenderer): a model and its feature layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M model;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return this.features.add(feature); } // addFeature

    @Override
    public M method_4038() { return this.model; } // getModel

    /** Poses the model, then runs each feature layer. */
    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float headYaw = entity.field_6241 - entity.field_6283;
        float age = entity.field_6012 + tickDelta;
        this.model.method_17086(entity, 0, 0, tickDelta);
        this.model.method_17087(entity, 0, 0, age, headYaw, entity.method_36455());
        this.model.method_2828(matrices, vertexConsumers.getBuffer(null), light, 0, 1, 1, 1, 1);
        for (class_3887<T, M> feature : this.features) feature.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, age, headYaw, entity.method_36455());
        matrices.method_22909();
    }
}
