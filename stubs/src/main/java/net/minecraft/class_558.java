// Stand-in for Minecraft's client.render.entity.model.ChickenEntityModel (yarn ChickenEntityModel): head, beak, wattle, body, legs and wings.
package net.minecraft;

import java.util.List;

public class class_558<T extends class_1297> extends class_583<T> {
    private final class_630 field_3344; // head
    private final class_630 field_3346; // body
    private final class_630 field_27401; // rightLeg
    private final class_630 field_27402; // leftLeg
    private final class_630 field_27403; // rightWing
    private final class_630 field_27404; // leftWing
    private final class_630 field_3340; // beak
    private final class_630 field_3342; // wattle

    public class_558(class_630 root) {
        this.field_3344 = root.method_32086("head");
        this.field_3340 = root.method_32086("beak");
        this.field_3342 = root.method_32086("red_thing");
        this.field_3346 = root.method_32086("body");
        this.field_27401 = root.method_32086("right_leg");
        this.field_27402 = root.method_32086("left_leg");
        this.field_27403 = root.method_32086("right_wing");
        this.field_27404 = root.method_32086("left_wing");
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        this.field_3344.field_3654 = headPitch * ((float) Math.PI / 180f);
        this.field_3344.field_3675 = headYaw * ((float) Math.PI / 180f);
        this.field_3340.field_3654 = this.field_3344.field_3654;
        this.field_3340.field_3675 = this.field_3344.field_3675;
        this.field_3342.field_3654 = this.field_3344.field_3654;
        this.field_3342.field_3675 = this.field_3344.field_3675;
        this.field_27401.field_3654 = class_3532.method_15362(limbAngle * 0.6662f) * 1.4f * limbDistance;
        this.field_27402.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI) * 1.4f * limbDistance;
        this.field_27403.field_3674 = animationProgress;
        this.field_27404.field_3674 = -animationProgress;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) { // render
        // All eight parts are drawn at full size, and the child flag is never read, whereas the
        // game's animal models draw a young one's head and body at a smaller scale.
        for (class_630 part : List.of(this.field_3344, this.field_3340, this.field_3342, this.field_3346, this.field_27401, this.field_27402, this.field_27403, this.field_27404)) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }
}
