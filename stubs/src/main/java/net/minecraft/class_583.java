// Stand-in for Minecraft's client.render.entity.model.EntityModel (yarn EntityModel): an entity's model, posed each frame.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> extends class_3879 {
    public float field_3447; // handSwingProgress
    public boolean field_3449; // riding
    public boolean field_3448; // child

    protected class_583() { this(class_1921::method_23578); }

    protected class_583(Function<class_2960, class_1921> layerFactory) { super(layerFactory); }

    public void method_17081(class_583<T> copy) { // copyStateTo
        copy.field_3447 = this.field_3447;
        copy.field_3449 = this.field_3449;
        copy.field_3448 = this.field_3448;
    }

    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {} // animateModel

    public abstract void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch); // setAngles
}
