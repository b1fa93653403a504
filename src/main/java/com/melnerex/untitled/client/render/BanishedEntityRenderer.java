/*
 * Draws BanishedEntity through GeckoLib's GeoEntityRenderer, with a fresh BanishedModel from the
 * constructor resolving the geometry, texture and animations.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.BanishedModel;
import com.melnerex.untitled.entity.BanishedEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BanishedEntityRenderer extends GeoEntityRenderer<BanishedEntity> {

    public BanishedEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BanishedModel());
    }

}
