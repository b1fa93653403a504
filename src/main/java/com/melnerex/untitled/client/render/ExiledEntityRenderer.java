package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.ExiledModel;
import com.melnerex.untitled.entity.ExiledEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the ExiledEntity.
 * Uses GeckoLib to handle animation and rendering.
 */
public class ExiledEntityRenderer extends GeoEntityRenderer<ExiledEntity> {

    /**
     * Every renderer built here gets its own ExiledModel instance, not a shared one.
     */
    public ExiledEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ExiledModel());
    }

}
