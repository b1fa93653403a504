/*
 * GeckoLib renderer for DisturbedEntity that adds no drawing logic of its own; the DisturbedModel
 * given to the superclass decides what is drawn.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.DisturbedModel;
import com.melnerex.untitled.entity.DisturbedEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DisturbedEntityRenderer extends GeoEntityRenderer<DisturbedEntity> {

    public DisturbedEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DisturbedModel());
    }

}
