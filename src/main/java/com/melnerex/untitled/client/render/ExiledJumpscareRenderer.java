/*
 * Hands GeoEntityRenderer a new ExiledJumpscareModel for each renderer instance built from ctx,
 * leaving animation and drawing to GeckoLib's default behaviour.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.ExiledJumpscareModel;
import com.melnerex.untitled.entity.ExiledJumpscareEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for ExiledJumpscareEntity.
 */
public class ExiledJumpscareRenderer extends GeoEntityRenderer<ExiledJumpscareEntity> {

    public ExiledJumpscareRenderer(class_5617.class_5618 ctx) {
        super(ctx, new ExiledJumpscareModel());
    }
}
