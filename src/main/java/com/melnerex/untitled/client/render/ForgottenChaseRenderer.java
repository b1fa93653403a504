package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.ForgottenChaseModel;
import com.melnerex.untitled.entity.ForgottenChaseEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the ForgottenChaseEntity.
 * Uses GeckoLib to handle animation and rendering.
 */
public class ForgottenChaseRenderer extends GeoEntityRenderer<ForgottenChaseEntity> {

    /**
     * ForgottenChaseModel reuses Forgotten's geometry and texture, but it is a separate class with
     * its own bone code.
     */
    public ForgottenChaseRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ForgottenChaseModel());
    }

}
