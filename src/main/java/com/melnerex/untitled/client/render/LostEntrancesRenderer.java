package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.LostEntrancesModel;
import com.melnerex.untitled.entity.LostEntrancesEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the LostEntrancesEntity.
 * Uses GeckoLib to handle animation and rendering.
 */
public class LostEntrancesRenderer extends GeoEntityRenderer<LostEntrancesEntity> {

    /**
     * LostEntrancesModel animates head and limbs in code over the shared lost geometry.
     */
    public LostEntrancesRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LostEntrancesModel());
    }

}
