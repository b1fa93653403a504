/*
 * Renders surround entities with GeckoLib's generic entity renderer, handing it a new
 * SurroundModel that serves every instance this renderer draws.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.SurroundModel;
import com.melnerex.untitled.entity.SurroundEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SurroundRenderer extends GeoEntityRenderer<SurroundEntity> {
    public SurroundRenderer(class_5617.class_5618 ctx) {
        super(ctx, new SurroundModel());
    }
}
