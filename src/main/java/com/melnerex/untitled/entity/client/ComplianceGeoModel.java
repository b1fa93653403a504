/*
 * Tells GeckoLib where the compliance entity's geometry, texture and animation files sit under the
 * untitled namespace. Each getter builds a new identifier and ignores the entity passed in, so all
 * instances share one set of assets.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ComplianceEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ComplianceGeoModel extends GeoModel<ComplianceEntity> {
    @Override
    public class_2960 getModelResource(ComplianceEntity animatable) {
        return new class_2960("untitled", "geo/compliance.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ComplianceEntity animatable) {
        return new class_2960("untitled", "textures/entity/compliance.png");
    }

    @Override
    public class_2960 getAnimationResource(ComplianceEntity animatable) {
        return new class_2960("untitled", "animations/compliance.animation.json");
    }
}
