/*
 * GeckoLib model for ExiledJumpscareEntity that reuses the exiled geometry and texture and pairs
 * them with the talljumpscare animation file; no bones are posed by hand.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.ExiledJumpscareEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ExiledJumpscareModel extends GeoModel<ExiledJumpscareEntity> {
    @Override
    public class_2960 getModelResource(ExiledJumpscareEntity object) {
        return new class_2960("untitled", "geo/exiled.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ExiledJumpscareEntity object) {
        return new class_2960("untitled", "textures/entity/exiled.png");
    }

    @Override
    public class_2960 getAnimationResource(ExiledJumpscareEntity animatable) {
        return new class_2960("untitled", "animations/talljumpscare.animation.json");
    }
}
