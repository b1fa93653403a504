/*
 * Points GeckoLib at the draft entity's geometry, texture and animation resources in the untitled
 * namespace. The argument is never read, so all draft entities share one asset set.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.DraftEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DraftGeoModel extends GeoModel<DraftEntity> {
    @Override
    public class_2960 getModelResource(DraftEntity object) {
        return new class_2960("untitled", "geo/draft.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DraftEntity object) {
        return new class_2960("untitled", "textures/entity/draft.png");
    }

    @Override
    public class_2960 getAnimationResource(DraftEntity animatable) {
        return new class_2960("untitled", "animations/draft.animation.json");
    }
}
