/*
 * Maps the process entity to its geometry, texture and animation files in the untitled namespace
 * for GeckoLib. Every getter ignores its argument, so all process entities look and animate alike.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ProcessEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ProcessGeoModel extends GeoModel<ProcessEntity> {
    @Override
    public class_2960 getModelResource(ProcessEntity animatable) {
        return new class_2960("untitled", "geo/process.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ProcessEntity animatable) {
        return new class_2960("untitled", "textures/entity/process.png");
    }

    @Override
    public class_2960 getAnimationResource(ProcessEntity animatable) {
        return new class_2960("untitled", "animations/process.animation.json");
    }
}
