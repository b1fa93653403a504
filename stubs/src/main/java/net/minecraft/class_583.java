// Stand-in for Minecraft's client.render.entity.model.EntityModel (yarn EntityModel): an entity's model, posed each frame.
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
    public void method_17081(class_583<T> copy) {} // copyStateTo

    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {} // animateModel

    public abstract void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch); // setAngles
}
