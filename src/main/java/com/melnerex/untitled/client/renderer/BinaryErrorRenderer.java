/*
 * Renders binary error entities with GeckoLib's generic entity renderer; all drawing comes from
 * the base class, driven by the BinaryErrorModel created once per renderer.
 */
package com.melnerex.untitled.client.renderer;

import com.melnerex.untitled.client.model.BinaryErrorModel;
import com.melnerex.untitled.entity.BinaryErrorEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BinaryErrorRenderer extends GeoEntityRenderer<BinaryErrorEntity> {
    public BinaryErrorRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BinaryErrorModel());
    }
}
