/*
 * GeckoLib model for ExiledAttackEntity that reuses the exiled geometry and texture and pairs them
 * with the empty none.json animation; unlike ExiledModel, it poses no bones by hand.
 */
package com.melnerex.untitled.client.model;

import com.melnerex.untitled.entity.ExiledAttackEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ExiledAttackModel extends GeoModel<ExiledAttackEntity> {
    @Override
    public class_2960 getModelResource(ExiledAttackEntity object) {
        return new class_2960("untitled", "geo/exiled.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ExiledAttackEntity object) {
        return new class_2960("untitled", "textures/entity/exiled.png");
    }

    @Override
    public class_2960 getAnimationResource(ExiledAttackEntity animatable) {
        // Uses a dummy file to disable movement
        return new class_2960("untitled", "animations/none.json");
    }
}
