/*
 * Gives GeckoLib the lost geometry and texture for LostEntrancesEntity with the none.json
 * animation file, and poses the body in code on each animation pass. The head follows the entity's
 * look direction, and the arms and legs swing from GeckoLib's limb-swing data. A bone is updated
 * only when the geometry contains a bone of that name.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.LostEntrancesEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Model for the LostEntrancesEntity.
 * Uses GeckoLib to load a JSON-based model.
 */
public class LostEntrancesModel extends GeoModel<LostEntrancesEntity> {

    @Override
    public class_2960 getModelResource(LostEntrancesEntity animatable) {
        // Same geometry and texture as LostModel, which instead points at lost.animation.json and
        // sets no bone rotations in code.
        return new class_2960("untitled", "geo/lost.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LostEntrancesEntity animatable) {
        return new class_2960("untitled", "textures/entity/lost.png");
    }

    @Override
    public class_2960 getAnimationResource(LostEntrancesEntity animatable) {
        return new class_2960("untitled", "animations/none.json");
    }

    @Override
    public void setCustomAnimations(LostEntrancesEntity animatable, long instanceId, AnimationState<LostEntrancesEntity> animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("RightArm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("LeftArm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("RightLeg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("LeftLeg");

        // Head angles come from ENTITY_MODEL_DATA in degrees and are scaled by pi/180, so a pitch
        // of -45 gives about -0.785 rad.
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (head != null) {
            head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
        }

        float limbSwing = animationState.getLimbSwing();
        float limbSwingAmount = animationState.getLimbSwingAmount();

        if (rightArm != null) {
            // With limbSwingAmount 0.5 and limbSwing 0, this gives cos(pi)*2*0.5*0.5 = -0.5 rad
            // for the right arm and +0.5 rad for the left.
            rightArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F);
            rightArm.setRotZ(0.0F);
        }
        if (leftArm != null) {
            leftArm.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F);
            leftArm.setRotZ(0.0F);
        }
        if (rightLeg != null) {
            // The right leg shares the left arm's phase and the left leg shares the right arm's,
            // so diagonal limbs move together; the amplitude is 1.4*limbSwingAmount, e.g. 0.7 rad
            // at amount 0.5.
            rightLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F) * 1.4F * limbSwingAmount);
            rightLeg.setRotY(0.0F);
            rightLeg.setRotZ(0.0F);
        }
        if (leftLeg != null) {
            leftLeg.setRotX(class_3532.method_15362(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount);
            leftLeg.setRotY(0.0F);
            // Zeroing Y and Z on each pass keeps the legs pivoting only about X.
            leftLeg.setRotZ(0.0F);
        }
    }
}
