/*
 * Renders process entities through GeckoLib with ProcessGeoModel. Like ProcessGeoRenderer, it adds
 * 180 degrees of yaw, but it keeps the inherited field_4673.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ProcessEntity;

import net.minecraft.class_4587;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TestGeo extends GeoEntityRenderer<ProcessEntity> {
    public TestGeo(class_5617.class_5618 renderManager) {
        super(renderManager, new ProcessGeoModel());
    }

    @Override
    protected void applyRotations(ProcessEntity animatable, class_4587 poseStack, float ageInTicks, float rotationYaw,
            float partialTick) {
        // The yaw is shifted by a half turn before the parent applies it, so a yaw of 90 is passed
        // on as 270.
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw + 180.0f, partialTick);
    }
}
