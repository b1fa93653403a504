// Stand-in for Minecraft's client.render.entity.model.QuadrupedEntityModel (yarn QuadrupedEntityModel): head, body and four legs (pig, cow, sheep).
package net.minecraft;

import java.util.List;

public class class_597<T extends class_1297> extends class_583<T> {
    protected final class_630 field_3535; // head
    protected final class_630 field_3538; // body
    protected final class_630 field_27476; // rightHindLeg
    protected final class_630 field_27477; // leftHindLeg
    protected final class_630 field_27478; // rightFrontLeg
    protected final class_630 field_27479; // leftFrontLeg

    protected class_597(class_630 root) {
        this.field_3535 = root.method_32086("head");
        this.field_3538 = root.method_32086("body");
        this.field_27476 = root.method_32086("right_hind_leg");
        this.field_27477 = root.method_32086("left_hind_leg");
        this.field_27478 = root.method_32086("right_front_leg");
        this.field_27479 = root.method_32086("left_front_leg");
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        this.field_3535.field_3654 = headPitch * ((float) Math.PI / 180f);
        this.field_3535.field_3675 = headYaw * ((float) Math.PI / 180f);
        this.field_27476.field_3654 = class_3532.method_15362(limbAngle * 0.6662f) * 1.4f * limbDistance;
        this.field_27477.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI) * 1.4f * limbDistance;
        this.field_27478.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI) * 1.4f * limbDistance;
        this.field_27479.field_3654 = class_3532.method_15362(limbAngle * 0.6662f) * 1.4f * limbDistance;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) { // render
        // Drawn at full size with the child flag unread, unlike the game, which scales a young
        // quadruped's head and body apart.
        for (class_630 part : List.of(this.field_3535, this.field_3538, this.field_27476, this.field_27477, this.field_27478, this.field_27479)) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }
}
