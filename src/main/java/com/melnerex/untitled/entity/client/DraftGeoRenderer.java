/*
 * Renders draft entities through GeckoLib with DraftGeoModel, leaving the inherited field_4673 and
 * rotation handling unchanged.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.DraftEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DraftGeoRenderer extends GeoEntityRenderer<DraftEntity> {
    public DraftGeoRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DraftGeoModel());
    }
}
