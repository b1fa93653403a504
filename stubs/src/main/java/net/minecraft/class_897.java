// Stand-in for Minecraft's client.render.entity.EntityRenderer (yarn EntityRenderer): draws one kind of entity.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    protected float field_4673; // shadowRadius
    protected float field_4672 = 1.0f; // shadowOpacity
    private final class_327 field_4674; // textRenderer

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
        this.field_4674 = context.method_32171();
    }

    public abstract class_2960 method_3931(T entity); // getTexture

    /** Within the entity's render distance (64 blocks times its average side), and in the frustum. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) { // shouldRender
        class_238 box = entity.method_5829();
        double side = box == null ? 1.0 : ((box.field_1320 - box.field_1323) + (box.field_1325 - box.field_1322) + (box.field_1324 - box.field_1321)) / 3.0;
        if (Double.isNaN(side) || side <= 0) side = 1.0;
        double range = side * 64.0;
        double dx = entity.method_23317() - x, dy = entity.method_23318() - y, dz = entity.method_23321() - z;
        if (dx * dx + dy * dy + dz * dz >= range * range) return false;
        if (box == null || side == 0) box = new class_238(entity.method_23317() - 2, entity.method_23318() - 2, entity.method_23321() - 2, entity.method_23317() + 2, entity.method_23318() + 2, entity.method_23321() + 2);
        return frustum.method_23093(box);
    }

    /** The base draws nothing of its own (name labels are left out). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {} // render

    public class_327 method_3932() { return this.field_4674; } // getTextRenderer
}
