// Stand-in for Minecraft's client.render.entity.model.ChickenEntityModel (yarn ChickenEntityModel).
package net.minecraft;

public class class_558<T extends class_1297> extends class_583<T> {
    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {} // setAngles

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {}
}
