package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.LostModel;
import com.melnerex.untitled.entity.LostEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the LostEntity.
 * Uses GeckoLib to handle animation and rendering.
 */
public class LostRenderer extends GeoEntityRenderer<LostEntity> {

    /**
     * LostModel takes its movement from lost.animation.json, with no bone code.
     */
    public LostRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LostModel());
    }
}
