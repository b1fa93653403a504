/*
 * GeckoLib renderer for BridgeEntity; its only customisation is the BridgeModel handed to the
 * superclass, which supplies all resource locations.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.BridgeModel;
import com.melnerex.untitled.entity.BridgeEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BridgeEntityRenderer extends GeoEntityRenderer<BridgeEntity> {

    public BridgeEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BridgeModel());
    }

}
