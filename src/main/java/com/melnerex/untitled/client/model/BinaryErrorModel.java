/*
 * Maps BinaryErrorEntity to its geometry, texture and animation files in the "untitled" namespace.
 * It uses a real animation file and poses no bones by hand.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.BinaryErrorEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BinaryErrorModel extends GeoModel<BinaryErrorEntity> {
    @Override
    public class_2960 getModelResource(BinaryErrorEntity object) {
        return new class_2960("untitled", "geo/binary_error.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BinaryErrorEntity object) {
        return new class_2960("untitled", "textures/entity/binary_error.png");
    }

    @Override
    public class_2960 getAnimationResource(BinaryErrorEntity animatable) {
        return new class_2960("untitled", "animations/binary_error.animation.json");
    }
}
