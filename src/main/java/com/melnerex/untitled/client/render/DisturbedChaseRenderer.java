/*
 * Renders DisturbedChaseEntity with GeckoLib by passing a new DisturbedChaseModel to
 * GeoEntityRenderer, which takes the geometry, texture and animations from that model.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.DisturbedChaseModel;
import com.melnerex.untitled.entity.DisturbedChaseEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DisturbedChaseRenderer extends GeoEntityRenderer<DisturbedChaseEntity> {

    public DisturbedChaseRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DisturbedChaseModel());
    }

}
