/*
 * Supplies GeckoLib with ForgottenEntity's geometry, texture and animation locations, and
 * overrides five named bones in code each time the model is animated. setCustomAnimations turns
 * the entity's head pitch and yaw into head rotation. It uses limb-swing position and strength to
 * swing the arms and legs in opposite pairs as a walking cycle, and leaves alone any bone not
 * found in the geometry.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.ForgottenEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Model for the ForgottenEntity.
 * Uses GeckoLib to load a JSON-based model.
 */
public class ForgottenModel extends GeoModel<ForgottenEntity> {

    @Override
    public class_2960 getModelResource(ForgottenEntity animatable) {
        return new class_2960("untitled", "geo/forgotten.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ForgottenEntity animatable) {
        return new class_2960("untitled", "textures/entity/forgotten.png");
    }

    @Override
    public class_2960 getAnimationResource(ForgottenEntity animatable) {
        return new class_2960("untitled", "animations/none.json");
    }

    @Override
    public void setCustomAnimations(ForgottenEntity animatable, long instanceId, AnimationState<ForgottenEntity> animationState) {
        // Get the bones for animation
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("RightArm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("LeftArm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("RightLeg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("LeftLeg");

        // Apply head rotation based on entity orientation
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // The head block uses entityData from the line above, converting degrees to radians
        // because bone rotations are set in radians; a yaw of 90 gives about 1.571.
        if (head != null) {
            head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
        }

        // Animate limbs based on movement
        float limbSwing = animationState.getLimbSwing();
        // limbSwingAmount scales every limb angle below, so the swing shrinks to zero as the
        // entity stops moving. limbSwing only picks the point in the cycle, which repeats every
        // 2*pi/0.6662, about 9.43 units of limbSwing.
        float limbSwingAmount = animationState.getLimbSwingAmount();

        if (rightArm != null) {
            // The arm angle works out to cos(limbSwing*0.6662 + pi) * limbSwingAmount, since
            // *2.0F*0.5F cancels; the added pi keeps this arm opposite the left one.
            rightArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F);
            rightArm.setRotZ(0.0F);
        }
        if (leftArm != null) {
            leftArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F);
            leftArm.setRotZ(0.0F);
        }
        if (rightLeg != null) {
            rightLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 1.4F * limbSwingAmount);
            rightLeg.setRotY(0.0F);
            // Y and Z are forced to zero on every pass for the legs, and Z for the arms, so on
            // those axes only the X swing set here shows.
            rightLeg.setRotZ(0.0F);
        }
        if (leftLeg != null) {
            leftLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);
            leftLeg.setRotY(0.0F);
            leftLeg.setRotZ(0.0F);
        }
    }
}
