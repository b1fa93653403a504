/*
 * Renders compliance entities through GeckoLib with ComplianceGeoModel. After the parent
 * constructor runs, it sets field_4673 to 0.5, which overrides the inherited value.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ComplianceEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ComplianceGeoRenderer extends GeoEntityRenderer<ComplianceEntity> {
    public ComplianceGeoRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ComplianceGeoModel());
        this.field_4673 = 0.5F;
    }
}
