/*
 * Renders process entities through GeckoLib with ProcessGeoModel and sets field_4673 to 0.5.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.ProcessEntity;

import net.minecraft.class_4587;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ProcessGeoRenderer extends GeoEntityRenderer<ProcessEntity> {
    public ProcessGeoRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ProcessGeoModel());
        this.field_4673 = 0.5F;
    }

    @Override
    protected void applyRotations(ProcessEntity animatable, class_4587 poseStack, float ageInTicks, float rotationYaw,
                                  float partialTick) {
        // Adding 180 degrees turns the model to face the other way before GeckoLib applies the
        // rotation. For example, a yaw of 30 becomes 210.
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw + 180.0f, partialTick);
    }
}
