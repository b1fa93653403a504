/*
 * Points GeckoLib at the lost geometry, the lost texture and a dedicated lost animation file for
 * LostEntity; no bones are posed in code, so any motion comes from that animation file.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.LostEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model for the LostEntity.
 * Uses GeckoLib to load a JSON-based model.
 */
public class LostModel extends GeoModel<LostEntity> {

    @Override
    public class_2960 getModelResource(LostEntity animatable) {
        return new class_2960("untitled", "geo/lost.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LostEntity animatable) {
        return new class_2960("untitled", "textures/entity/lost.png");
    }

    @Override
    public class_2960 getAnimationResource(LostEntity animatable) {
        return new class_2960("untitled", "animations/lost.animation.json");
    }
}
