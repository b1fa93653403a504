/*
 * Draws ExiledAttackEntity through GeoEntityRenderer, with an ExiledAttackModel created in the
 * constructor supplying the resources; no other rendering behaviour is changed.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.client.model.ExiledAttackModel;
import com.melnerex.untitled.entity.ExiledAttackEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ExiledAttackRenderer extends GeoEntityRenderer<ExiledAttackEntity> {

    public ExiledAttackRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ExiledAttackModel());
    }
}
