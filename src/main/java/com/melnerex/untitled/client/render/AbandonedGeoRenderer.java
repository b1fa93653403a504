package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.AbandonedEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the AbandonedEntity.
 * Uses a shadow radius of 0.5F.
 */
public class AbandonedGeoRenderer extends GeoEntityRenderer<AbandonedEntity> {

    public AbandonedGeoRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbandonedGeoModel());
        // Assigned after super so it replaces whatever value the superclass constructor left in
        // field_4673.
        this.field_4673 = 0.5F;
    }
}
