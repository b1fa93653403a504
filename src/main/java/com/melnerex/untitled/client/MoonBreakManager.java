/*
 * Plays a client-side moon-breaking effect. One packet starts a 48-frame animated moon quad in the
 * sky that later fades out, and a second packet starts a day/night flicker. Both receivers set
 * shared static flags and timestamps on the client thread. The tick handler forces the world's
 * time of day from those flags each tick, and the render handler draws the moon and clears active
 * when the fade ends. isActive exposes the flag to other code.
 */
package com.melnerex.untitled.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_156;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class MoonBreakManager {
    private static final class_2960 MOON_TEXTURE = new class_2960("untitled", "textures/block/shattering_moon.png");
    private static boolean active = false;
    private static long startTime = 0;
    /**
     * Only a new moon-break packet clears this. While set, the flicker takes priority over the
     * constant-night override in the tick handler.
     */
    private static boolean flickerActive = false;
    private static long flickerStart = 0;

    public static boolean isActive() { return active; }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ModNetworkMessages.MOON_BREAK_EVENT, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                active = true;
                startTime = class_156.method_658();
                flickerActive = false; // reset tremolio
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(new class_2960("untitled", "flicker_sky"), (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                flickerActive = true;
                flickerStart = class_156.method_658();
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (flickerActive && client.field_1687 != null) {
                // With a 150 ms cycle, time 1000 is set for the first 75 ms and 14000 for the
                // rest. Ticks land at varying phases. For example, elapsed 0, 50, 100 and 150 ms
                // give 1000, 1000, 14000 and 1000.
                long elapsed = class_156.method_658() - flickerStart;
                // Alterna giorno e notte ogni 75 ms
                if (elapsed % 150 < 75) {
                    client.field_1687.method_8435(1000);
                } else {
                    client.field_1687.method_8435(14000); // Forza notte
                }
            } else if (active && client.field_1687 != null) {
                client.field_1687.method_8435(18000); // Notte costante, forza il picco del buio
            }
        });

        WorldRenderEvents.END.register(context -> {
            if (!active) return;
            
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null) return;

            long elapsed = class_156.method_658() - startTime;
            // One frame per 50 ms, clamped to index 47 from 2350 ms on, so the strip plays once
            // and then holds its last frame.
            int frame = (int) (elapsed / 50);
            if (frame > 47) frame = 47;

            float alpha = 1.0f;
            // After 2400 ms, alpha falls linearly over 3000 ms: it is 0.5 at 3900 ms. At 5400 ms
            // it reaches 0, and active is cleared without drawing.
            if (elapsed > 2400) {
                // fade out
                alpha = 1.0f - ((elapsed - 2400) / 3000.0f);
                if (alpha <= 0) {
                    active = false;
                    return;
                }
            }

            class_4587 matrices = context.matrixStack();
            matrices.method_22903();
            
            // After the -90° turn about Y, the quad is rotated about X by the sky angle × 360°, so
            // it moves with the sky through the day.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-90.0f));
            
            // Fatto girare lentamente attorno al proprio asse a tempo con il giorno vanilla
            matrices.method_22907(class_7833.field_40714.rotationDegrees(client.field_1687.method_30274(context.tickDelta()) * 360.0f));

            Matrix4f matrix4f = matrices.method_23760().method_23761();

            // This render state (shader colour alpha, blending, depth writes off) is restored
            // after drawing. Otherwise the fade alpha and disabled depth writes would carry into
            // later rendering.
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            RenderSystem.setShaderTexture(0, MOON_TEXTURE);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.depthMask(false);

            // Un fotogramma della striscia orizzontale da 48
            float u1 = frame / 48.0f;
            float u2 = (frame + 1) / 48.0f;
            float v1 = 0.0f;
            float v2 = 1.0f;

            class_289 tessellator = class_289.method_1348();
            class_287 bufferBuilder = tessellator.method_1349();
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            
            float s = 22.0f;
            // The quad is 44 units square in the plane y = -99.5 before the rotations. U decreases
            // as X increases (u2 on the -X side), so each frame is mirrored along X.
            bufferBuilder.method_22918(matrix4f, -s, -99.5f, s).method_22913(u2, v2).method_1344();
            bufferBuilder.method_22918(matrix4f, s, -99.5f, s).method_22913(u1, v2).method_1344();
            bufferBuilder.method_22918(matrix4f, s, -99.5f, -s).method_22913(u1, v1).method_1344();
            bufferBuilder.method_22918(matrix4f, -s, -99.5f, -s).method_22913(u2, v1).method_1344();
            // Drawing happens here, while the shader, texture and blend state set above are still
            // in effect.
            tessellator.method_1350();

            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            matrices.method_22909();
        });
    }
}
