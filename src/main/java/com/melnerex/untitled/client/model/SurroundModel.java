/*
 * Supplies GeckoLib's resource locations for SurroundEntity, reusing the exiled geometry with its
 * own surround texture and the none.json animation file, and sets no bone rotations in code.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.SurroundEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model for the SurroundEntity.
 */
public class SurroundModel extends GeoModel<SurroundEntity> {

    @Override
    public class_2960 getModelResource(SurroundEntity animatable) {
        return new class_2960("untitled", "geo/exiled.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SurroundEntity animatable) {
        return new class_2960("untitled", "textures/entity/surround.png");
    }

    @Override
    public class_2960 getAnimationResource(SurroundEntity animatable) {
        return new class_2960("untitled", "animations/none.json");
    }
}
