/*
 * Maps AbandonedEntity to its abandoned geometry, texture and animation files in the untitled
 * namespace for GeckoLib; AbandonedGeoRenderer builds one per renderer, and no bone rotations are
 * set here.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.AbandonedEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class AbandonedGeoModel extends GeoModel<AbandonedEntity> {

    @Override
    public class_2960 getModelResource(AbandonedEntity entity) {
        return new class_2960("untitled", "geo/abandoned.geo.json");
    }

    @Override
    public class_2960 getTextureResource(AbandonedEntity entity) {
        return new class_2960("untitled", "textures/entity/abandoned.png");
    }

    @Override
    public class_2960 getAnimationResource(AbandonedEntity entity) {
        return new class_2960("untitled", "animations/abandoned.animation.json");
    }
}
