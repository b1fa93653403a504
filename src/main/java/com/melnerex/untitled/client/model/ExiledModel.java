/*
 * GeckoLib model for ExiledEntity that loads the exiled geometry and texture with an empty
 * animation file. setCustomAnimations turns only the head, using pitch and yaw from the entity
 * model data, so the limbs are not posed here.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.ExiledEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ExiledModel extends GeoModel<ExiledEntity> {
    @Override
    public class_2960 getModelResource(ExiledEntity object) {
        return new class_2960("untitled", "geo/exiled.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ExiledEntity object) {
        return new class_2960("untitled", "textures/entity/exiled.png");
    }

    @Override
    public class_2960 getAnimationResource(ExiledEntity animatable) {
        // Uses a dummy file to disable movement
        return new class_2960("untitled", "animations/none.json");
    }

    @Override
    public void setCustomAnimations(ExiledEntity animatable, long instanceId, AnimationState<ExiledEntity> animationState) {
        // Rotates the head to follow the look direction even with no animation file
        CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        // The Head bone is null when the geometry has none, and then nothing is set. Degrees
        // become radians, so a yaw of 90 gives about 1.571.
        if (head != null) {
            head.setRotX(extraData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(extraData.netHeadYaw() * ((float)Math.PI / 180F));
        }
    }
}
