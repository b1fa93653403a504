// Stand-in for Minecraft's client.render.entity.model.BipedEntityModel (yarn BipedEntityModel): head, hat, body, arms and legs.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 head, field_3394, body, rightArm, leftArm, rightLeg, leftLeg; // field_3394 is hat

    public class_572(class_630 root) {
        this.head = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.body = root.method_32086("body");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    @Override
    public void method_17081(class_583<T> copy) {
        if (copy instanceof class_572<T> biped) {
            biped.head.method_17138(this.head); biped.field_3394.method_17138(this.field_3394); biped.body.method_17138(this.body);
            biped.rightArm.method_17138(this.rightArm); biped.leftArm.method_17138(this.leftArm);
            biped.rightLeg.method_17138(this.rightLeg); biped.leftLeg.method_17138(this.leftLeg);
        }
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.head.yaw = headYaw * ((float) Math.PI / 180f);
        this.head.field_3654 = headPitch * ((float) Math.PI / 180f);
        this.field_3394.method_17138(this.head);
        this.rightArm.field_3654 = (float) Math.cos(limbAngle * 0.6662f + Math.PI) * 2.0f * limbDistance * 0.5f;
        this.leftArm.field_3654 = (float) Math.cos(limbAngle * 0.6662f) * 2.0f * limbDistance * 0.5f;
        this.rightLeg.field_3654 = (float) Math.cos(limbAngle * 0.6662f) * 1.4f * limbDistance;
        this.leftLeg.field_3654 = (float) Math.cos(limbAngle * 0.6662f + Math.PI) * 1.4f * limbDistance;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {}
}
