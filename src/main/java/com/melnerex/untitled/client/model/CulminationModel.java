/*
 * Maps CulminationEntity to its own geometry, texture and animation files under the "untitled"
 * namespace, with no bones posed by hand.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.CulminationEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CulminationModel extends GeoModel<CulminationEntity> {
    @Override
    public class_2960 getModelResource(CulminationEntity object) {
        return new class_2960("untitled", "geo/culmination.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CulminationEntity object) {
        return new class_2960("untitled", "textures/entity/culmination.png");
    }

    @Override
    public class_2960 getAnimationResource(CulminationEntity object) {
        return new class_2960("untitled", "animations/culmination.animation.json");
    }
}
