/*
 * Tells GeckoLib where ForgottenChaseEntity's geometry, texture and animation files live, reusing
 * the same forgotten geometry and texture as ForgottenModel, and poses the body in code on every
 * animation pass. setCustomAnimations first looks up five bones by name. It then sets the head
 * from the entity's look angles and swings the arms and legs from GeckoLib's limb-swing values,
 * skipping any bone the geometry lacks.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.ForgottenChaseEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Model for the ForgottenChaseEntity.
 * Uses the same model as Forgotten.
 */
public class ForgottenChaseModel extends GeoModel<ForgottenChaseEntity> {

    @Override
    public class_2960 getModelResource(ForgottenChaseEntity animatable) {
        return new class_2960("untitled", "geo/forgotten.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ForgottenChaseEntity animatable) {
        return new class_2960("untitled", "textures/entity/forgotten.png");
    }

    @Override
    public class_2960 getAnimationResource(ForgottenChaseEntity animatable) {
        return new class_2960("untitled", "animations/none.json");
    }

    @Override
    public void setCustomAnimations(ForgottenChaseEntity animatable, long instanceId, AnimationState<ForgottenChaseEntity> animationState) {
        // Bones are found by these exact names; a name absent from forgotten.geo.json gives null,
        // and the matching block below then does nothing.
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("RightArm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("LeftArm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("RightLeg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("LeftLeg");

        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (head != null) {
            // Pitch and yaw arrive in degrees and are multiplied by pi/180 to get radians, so a 30
            // degree pitch becomes about 0.524 rad.
            head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
        }

        float limbSwing = animationState.getLimbSwing();
        float limbSwingAmount = animationState.getLimbSwingAmount();

        if (rightArm != null) {
            // method_15362 is the cosine, and the added pi puts this arm half a cycle behind the
            // left arm. With limbSwingAmount 1 and limbSwing 0, the right arm gets cos(pi)*2*1*0.5
            // = -1 rad and the left arm +1 rad; at limbSwingAmount 0 both are 0.
            rightArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F);
            rightArm.setRotZ(0.0F);
        }
        if (leftArm != null) {
            leftArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F);
            leftArm.setRotZ(0.0F);
        }
        if (rightLeg != null) {
            // Legs swing with amplitude 1.4 instead of 1, and each leg is in phase with the
            // opposite arm: at limbSwing 0 and amount 1 the right leg sits at 1.4 rad and the left
            // at -1.4 rad.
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
