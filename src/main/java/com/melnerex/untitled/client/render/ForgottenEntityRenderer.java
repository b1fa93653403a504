package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.ForgottenModel;
import com.melnerex.untitled.entity.ForgottenEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the ForgottenEntity.
 * Uses GeckoLib to handle animation and rendering.
 */
public class ForgottenEntityRenderer extends GeoEntityRenderer<ForgottenEntity> {

    /**
     * ForgottenModel drives head and limbs in code, because its animation file supplies no motion.
     */
    public ForgottenEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ForgottenModel());
    }

}
