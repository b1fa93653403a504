// Stand-in for Minecraft's client.render.entity.model.BipedEntityModel (yarn BipedEntityModel): head, hat, body, arms and legs.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398; // head
    public final class_630 field_3394; // hat
    public final class_630 field_3391; // body
    public final class_630 field_3401; // rightArm
    public final class_630 field_27433; // leftArm
    public final class_630 field_3392; // rightLeg
    public final class_630 field_3397; // leftLeg

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    private List<class_630> parts() { return List.of(this.field_3398, this.field_3391, this.field_3401, this.field_27433, this.field_3392, this.field_3397, this.field_3394); }

    @Override
    public void method_17081(class_583<T> copy) { // copyStateTo
        super.method_17081(copy);
        if (copy instanceof class_572<T> biped) {
            List<class_630> mine = parts(), theirs = biped.parts();
            for (int i = 0; i < mine.size(); i++) theirs.get(i).method_17138(mine.get(i));
        }
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        // Only head turn and the walking swing of arms and legs are set; the game's biped also
        // poses riding, hand swing and held items here.
        this.field_3398.field_3675 = headYaw * ((float) Math.PI / 180f);
        this.field_3398.field_3654 = headPitch * ((float) Math.PI / 180f);
        this.field_3401.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI) * 2.0f * limbDistance * 0.5f;
        this.field_27433.field_3654 = class_3532.method_15362(limbAngle * 0.6662f) * 2.0f * limbDistance * 0.5f;
        this.field_3392.field_3654 = class_3532.method_15362(limbAngle * 0.6662f) * 1.4f * limbDistance;
        this.field_3397.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI) * 1.4f * limbDistance;
        this.field_3394.method_17138(this.field_3398);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) { // render
        // Every part is drawn at full size with the child flag unread, though the game scales a
        // young biped's head and body.
        for (class_630 part : parts()) part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
