/*
 * Draws a brief white flash over the client screen. startPulse sets the active flag and records a
 * start time. The HUD callback added by registerClient reads both on every frame and draws a
 * blended full-screen quad until 0.5 seconds have passed, then clears the flag. These two static
 * fields are the only state the methods share, and registerClient must run once before startPulse
 * has any visible effect.
 */
package com.melnerex.untitled.event;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_757;

public class PermakillPulseManager {
    private static boolean active = false;
    private static long startMillis = 0;

    public static void startPulse() {
        active = true;
        // A call during a pulse restarts the timer from zero.
        startMillis = System.currentTimeMillis();
    }

    public static void registerClient() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (!active) return;
            
            class_310 client = class_310.method_1551();
            if (client == null || client.method_22683() == null) return;
            
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();
            
            // fade in over 0.25s, fade out over next 0.25s (total 0.5s)
            float elapsed = (System.currentTimeMillis() - startMillis) / 1000f;
            
            // The flag clears on the first frame past 0.5 seconds, so nothing is drawn on that
            // frame.
            if (elapsed > 0.5f) {
                active = false;
                return;
            }

            // Opacity: linear rise to 1.0 over 0.25s, then linear decay to 0.0
            float alpha;
            if (elapsed <= 0.25f) {
                alpha = elapsed / 0.25f;
            } else {
                // At 0.375 seconds alpha is 1 - 0.125/0.25 = 0.5.
                alpha = 1.0f - ((elapsed - 0.25f) / 0.25f);
            }
            
            // Render a full-screen white quad blended against the screen colors
            RenderSystem.enableBlend();
            // The white source times DST_COLOR gives the screen color, which is added to the
            // screen color times 1 - a.
            RenderSystem.blendFunc(GlStateManager.class_4535.DST_COLOR.value, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA.value);

            RenderSystem.setShader(class_757::method_34540);
            class_289 tessellator = class_289.method_1348();
            class_287 bufferBuilder = tessellator.method_1349();
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
            
            // Doubling reaches full strength at 0.125 seconds and holds it until 0.375 seconds; an
            // alpha of 0.25 gives a = 0.5.
            float a = Math.min(alpha * 2.0f, 1.0f);
            
            // Draw the full-screen quad twice to strengthen the effect
            for (int i = 0; i < 2; i++) {
                bufferBuilder.method_22912(0, height, 0).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
                bufferBuilder.method_22912(width, height, 0).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
                bufferBuilder.method_22912(width, 0, 0).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
                bufferBuilder.method_22912(0, 0, 0).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
            }

            // Blending is turned off right after the draw so later HUD drawing does not use this
            // blend mode.
            class_286.method_43433(bufferBuilder.method_1326());
            RenderSystem.disableBlend();
        });
    }
}
