package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.CulminationModel;
import com.melnerex.untitled.entity.CulminationEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib does all the drawing. CulminationModel supplies the geometry, texture and animations.
 */
public class CulminationRenderer extends GeoEntityRenderer<CulminationEntity> {
    public CulminationRenderer(class_5617.class_5618 ctx) {
        super(ctx, new CulminationModel());
    }
}
