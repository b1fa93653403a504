/*
 * GeckoLib model for BanishedEntity that loads its geometry and texture from the "untitled"
 * namespace and pairs them with an empty animation file. setCustomAnimations then poses the head
 * from the entity model data and swings the arms and legs from the limb values in the animation
 * state.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.BanishedEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class BanishedModel extends GeoModel<BanishedEntity> {
    @Override
    public class_2960 getModelResource(BanishedEntity object) {
        return new class_2960("untitled", "geo/banished.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BanishedEntity object) {
        return new class_2960("untitled", "textures/entity/banished.png");
    }

    @Override
    public class_2960 getAnimationResource(BanishedEntity animatable) {
        // Uses a dummy file to disable movement
        return new class_2960("untitled", "animations/none.json");
    }

    @Override
    public void setCustomAnimations(BanishedEntity animatable, long instanceId, AnimationState<BanishedEntity> animationState) {
        // Rotates the head to follow the look direction even with no animation file
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("RightArm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("LeftArm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("RightLeg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("LeftLeg");

        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        if (head != null) {
            // Degrees become radians: a 90 degree pitch gives about 1.571.
            head.setRotX(extraData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(extraData.netHeadYaw() * ((float)Math.PI / 180F));
        }

        // --- Limb Swing Animation ---
        float limbSwing = animationState.getLimbSwing();
        float limbSwingAmount = animationState.getLimbSwingAmount();

        if (rightArm != null) {
            // Arms multiply by 2.0 * 0.5, so limbSwingAmount alone scales them. The right arm and
            // left leg add PI to the argument the other two use. With limbSwingAmount at 0, all
            // four X rotations are 0.
            rightArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F);
            rightArm.setRotZ(0.0F);
        }
        if (leftArm != null) {
            leftArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F);
            leftArm.setRotZ(0.0F);
        }
        if (rightLeg != null) {
            // Legs scale by 1.4 instead, and Y and Z are zeroed on every call so no earlier value
            // stays on the bone.
            rightLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 1.4F * limbSwingAmount);
            rightLeg.setRotY(0.0F);
            rightLeg.setRotZ(0.0F);
        }
        if (leftLeg != null) {
            leftLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);
            leftLeg.setRotY(0.0F);
            leftLeg.setRotZ(0.0F);
        }
    }
}
