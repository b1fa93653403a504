// Stand-in for Minecraft's client.render.BackgroundRenderer (yarn BackgroundRenderer): the clear colour and the fog distances of a frame (kept in RenderSystem).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /** The clear colour: the sky colour where the camera is. */
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) { // render
        class_243 sky = world.method_23777(camera.method_19326(), tickDelta);
        RenderSystem.clearColor((float) sky.field_1352, (float) sky.field_1351, (float) sky.field_1350, 1.0f);
        RenderSystem.setShaderFogColor((float) sky.field_1352, (float) sky.field_1351, (float) sky.field_1350, 1.0f);
    }

    /** Fog start and end: blindness closes it in, thick fog (the nether) halves it, the sky fogs from the eye. */
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) { // applyFog
        float start, end;
        class_1297 entity = camera.method_19331();
        if (entity instanceof class_1309 living && living.method_6059(class_1294.field_5919)) {
            end = 5.0f;
            start = fogType == class_4596.field_20945 ? 0.0f : end * 0.25f;
        } else if (thickFog) {
            start = viewDistance * 0.05f;
            end = Math.min(viewDistance, 192.0f) * 0.5f;
        } else if (fogType == class_4596.field_20945) {
            start = 0.0f;
            end = viewDistance;
        } else {
            start = viewDistance - Math.max(4.0f, Math.min(viewDistance / 10.0f, 64.0f));
            end = viewDistance;
        }
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    public static enum class_4596 { // FogType
        field_20945, // FOG_SKY
        field_20946; // FOG_TERRAIN
    }
}
