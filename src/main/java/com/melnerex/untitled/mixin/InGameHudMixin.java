/*
 * Paints full-screen overlays over the finished HUD and can hide the hotbar. Each effect is
 * switched on by flags from client-side manager classes. The render hook runs after vanilla render
 * returns, and its sections run in a fixed order: blackout, attack-error tint and text, glitch
 * warp, remnant-soul whiteout, then frozen flash. When several are active in one frame, a later
 * section draws over an earlier one. Animation timing comes from System.currentTimeMillis rather
 * than tickDelta, so effects keep the same pace at any frame rate.
 */
package com.melnerex.untitled.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.melnerex.untitled.entity.RemnantSoulEntity;
import com.melnerex.untitled.entity.SurroundEntity;
import com.melnerex.untitled.event.ClientAttackErrorManager;
import com.melnerex.untitled.event.ClientExiledJumpscareManager;
import com.melnerex.untitled.event.ClientFogManager;
import com.melnerex.untitled.event.ClientGlitchWarpManager;
import com.melnerex.untitled.event.ClientRecallManager;

import net.minecraft.class_1297;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {

    /**
     * Cancelling at HEAD skips the whole vanilla hotbar draw for the frame while the recall is
     * active, and nothing is drawn in its place.
     */
    @Inject(at = @At("HEAD"), method = "renderHotbar", cancellable = true)
    private void hideHotbarForRecall(float tickDelta, class_332 context, CallbackInfo ci) {
        if (ClientRecallManager.isActive()) {
            ci.cancel();
        }
    }

    /**
     * Both textures resolve in the minecraft namespace. The cloud one scrolls during the blackout,
     * and the menu background flashes during the glitch warp.
     */
    private static final class_2960 CLOUD_TEXTURE = new class_2960("minecraft", "textures/environment/clouds.png");
    private static final class_2960 MENU_BACKGROUND = new class_2960("minecraft", "textures/gui/options_background.png");

    @Inject(method = "render", at = @At("RETURN"))
    private void onRender(class_332 context, float tickDelta, CallbackInfo ci) {
        // These bounds size every full-screen fill and quad below.
        int width = context.method_51421();
        int height = context.method_51443();

        if (ClientFogManager.isBlackoutActive()) {
            context.method_25294(0, 0, width, height, 0xFF000000);

            if (ClientFogManager.isWguCaughtCloudsActive()) {
                // offset cycles from 0 up to just under 1 every 2000 ms. For example, 1500 ms into
                // a cycle it is 0.75, which shifts the texture u by 192 of its 256 pixels.
                float offset = (System.currentTimeMillis() % 2000) / 2000.0f;
                context.method_25290(CLOUD_TEXTURE, 0, 0, (int)(offset * 256), 0.0F, width, height, 256, 256);
            }
        }

        // Either phase paints the screen opaque dark green, and phase 2 adds the repeated text
        // column on top.
        if (ClientAttackErrorManager.isPhase1 || ClientAttackErrorManager.isPhase2) {
            context.method_25294(0, 0, width, height, 0xFF003300);

            if (ClientAttackErrorManager.isPhase2) {
                String text = "nobody will believe you";
                class_327 renderer = class_310.method_1551().field_1772;
                int textWidth = renderer.method_1727(text);
                // Line height is fixed at 9 rather than read from the renderer, so it sets the
                // spacing in the loop below.
                int textHeight = 9;

                int startY = 10;
                int xPos = 10;
                // A black strip runs from the top to the bottom of the screen, 2 pixels wider than
                // the text on each side, so the text stays readable over the green.
                context.method_25294(xPos - 2, 0, xPos + textWidth + 2, height, 0xFF000000);

                // Lines are 39 pixels apart (9 + 30), starting at y=10 and stopping before
                // height-10. On a 240-high screen the text lands at y = 10, 49, 88, 127, 166 and
                // 205.
                for (int y = startY; y < height - 10; y += textHeight + 30) {
                    context.method_51433(renderer, text, xPos, y, 0xFFFFFF, false);
                }
            }
        }

        if (ClientGlitchWarpManager.isGlitching) {
            // elapsed picks a stage. 0–499 ms draws the closing checkerboard, 500–599 the menu
            // background, 600–799 black, and 800–899 the menu background again. From 900 ms on
            // this block draws nothing.
            long elapsed = System.currentTimeMillis() - ClientGlitchWarpManager.glitchStartMillis;

            if (elapsed < 500) {
                float progress = elapsed / 500.0f;

                context.method_51448().method_22903();

                int cols = 48;
                // rows keeps the cells close to square. On a 480x270 area, rows = round(48 *
                // 0.5625) = 27, so each cell is 10x10 pixels.
                int rows = Math.round(cols * ((float) height / (float) width));
                float cw = (float) width / cols;
                float ch = (float) height / rows;

                // maxRadiusSq is 1.5 times the squared half-width in cells (24 * 24 * 1.5 = 864).
                // The clear circle shrinks from that to 0 as progress goes 0 to 1, so cells fill
                // in from the edges until the screen is covered.
                float maxRadiusSq = (cols / 2.0f) * (cols / 2.0f) * 1.5f;
                float currentRadiusSq = maxRadiusSq * (1.0f - Math.min(1.0f, progress));

                for (int i = 0; i < cols; i++) {
                    // The row loop runs to rows + 4, so the last four rows start at or below the
                    // bottom edge.
                    for (int j = 0; j < rows + 4; j++) {
                        // Alternating magenta and black by the parity of i + j produces the
                        // checkerboard.
                        int color = ((i + j) % 2 == 0) ? 0xFFF800F8 : 0xFF000000;

                        // Distance is measured in cell units from the grid centre, so the hole is
                        // circular in cell space rather than in pixels.
                        float distSq = (i - cols / 2.0f) * (i - cols / 2.0f) + (j - rows / 2.0f) * (j - rows / 2.0f);

                        if (distSq > currentRadiusSq) {
                            context.method_25294((int)(i * cw), (int)(j * ch), (int)((i + 1) * cw), (int)((j + 1) * ch), color);
                        }
                    }
                }
                context.method_51448().method_22909();

            } else if (elapsed >= 500 && elapsed < 600) {
                // The 32x32 menu background is tiled across the screen at half brightness. Shader
                // colour is reset to white right after, so later draws are not tinted.
                RenderSystem.setShaderTexture(0, MENU_BACKGROUND);
                RenderSystem.setShaderColor(0.5F, 0.5F, 0.5F, 1.0F);
                context.method_25291(MENU_BACKGROUND, 0, 0, 0, 0.0F, 0.0F, width, height, 32, 32);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            } else if (elapsed >= 600 && elapsed < 800) {
                context.method_25294(0, 0, width, height, 0xFF000000);

            } else if (elapsed >= 800 && elapsed < 900) {
                RenderSystem.setShaderTexture(0, MENU_BACKGROUND);
                RenderSystem.setShaderColor(0.5F, 0.5F, 0.5F, 1.0F);
                context.method_25291(MENU_BACKGROUND, 0, 0, 0, 0.0F, 0.0F, width, height, 32, 32);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        class_310 client = class_310.method_1551();
        // Both world and player must exist, because both effects below walk the world's entities
        // and measure distance to the player.
        if (client.field_1687 != null && client.field_1724 != null) {
            for (class_1297 e : client.field_1687.method_18112()) {
                if (e instanceof RemnantSoulEntity) {
                    // Each remnant soul within 60 blocks draws its own whiteout pass, so two
                    // nearby souls stack two passes.
                    double dist = e.method_5739(client.field_1724);
                    if (dist < 60.0) {
                        // progress rises linearly from 0 at 60 blocks to 1 at distance 0. For
                        // example, at 15 blocks it is 0.75.
                        float progress = (float) (1.0 - dist / 60.0);
                        // Blend state is set for this pass only, and it is restored to default and
                        // disabled once the quads are drawn.
                        RenderSystem.enableBlend();
                        RenderSystem.blendFunc(GlStateManager.class_4535.DST_COLOR.value, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA.value);
                        RenderSystem.setShader(class_757::method_34540);
                        class_289 tessellator = class_289.method_1348();
                        class_287 bufferBuilder = tessellator.method_1349();
                        // The buffer is in quad mode with position and colour per vertex, so each
                        // group of four vertices below is one full-screen quad.
                        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

                        // The first layer reaches full alpha at progress 2/3, which is 20 blocks
                        // away.
                        float alpha = Math.min(progress * 1.5f, 1.0f);
                        bufferBuilder.method_22912(0.0, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha).method_1344();
                        bufferBuilder.method_22912(width, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha).method_1344();
                        bufferBuilder.method_22912(width, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha).method_1344();
                        bufferBuilder.method_22912(0.0, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha).method_1344();

                        if (progress > 0.5f) {
                            // The second layer appears closer than 30 blocks (progress > 0.5) and
                            // reaches alpha 1 at distance 0. For example, progress 0.75 gives
                            // alpha2 = 0.5.
                            float alpha2 = Math.min((progress - 0.5f) * 2.0f, 1.0f);
                            bufferBuilder.method_22912(0.0, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha2).method_1344();
                            bufferBuilder.method_22912(width, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha2).method_1344();
                            bufferBuilder.method_22912(width, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha2).method_1344();
                            bufferBuilder.method_22912(0.0, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha2).method_1344();

                            if (progress > 0.8f) {
                                // The third layer appears closer than 12 blocks (progress > 0.8).
                                // For example, progress 0.9 gives alpha3 = (0.9 - 0.8) * 5 = 0.5.
                                float alpha3 = Math.min((progress - 0.8f) * 5.0f, 1.0f);
                                bufferBuilder.method_22912(0.0, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha3).method_1344();
                                bufferBuilder.method_22912(width, height, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha3).method_1344();
                                bufferBuilder.method_22912(width, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha3).method_1344();
                                bufferBuilder.method_22912(0.0, 0.0, 0.0).method_22915(1.0f, 1.0f, 1.0f, alpha3).method_1344();
                            }
                        }

                        // All queued quads are drawn here, before the blend state is reset on the
                        // next lines.
                        class_286.method_43433(bufferBuilder.method_1326());
                        RenderSystem.defaultBlendFunc();
                        RenderSystem.disableBlend();
                    }
                }
            }

            if (ClientExiledJumpscareManager.isFrozen()) {
                // Double.MAX_VALUE also means none found, so the flash is skipped when no surround
                // entity exists.
                double closestDistSq = Double.MAX_VALUE;
                for (class_1297 e : client.field_1687.method_18112()) {
                    if (e instanceof SurroundEntity) {
                        double distSq = e.method_5858(client.field_1724);
                        if (distSq < closestDistSq) {
                            closestDistSq = distSq;
                        }
                    }
                }

                if (closestDistSq < Double.MAX_VALUE) {
                    double dist = Math.sqrt(closestDistSq);
                    double baseCycleMs = 300.0;
                    // The half-period scales with distance: 300 ms at 9 blocks, floored at 50 ms
                    // (reached at 1.5 blocks). For example, 4.5 blocks gives 150 ms, so flashing
                    // quickens as the nearest one approaches.
                    double cycleDurationMs = Math.max(50.0, baseCycleMs * (dist / 9.0));

                    long time = System.currentTimeMillis();
                    // The screen is black during the first half of each window of twice the
                    // half-period. Because the window length follows distance, the phase can jump
                    // from one frame to the next.
                    boolean flashBlack = (time % (long)(cycleDurationMs * 2.0)) < (long)cycleDurationMs;

                    if (flashBlack) {
                        context.method_25294(0, 0, width, height, 0xFF000000);
                    }
                }
            }
        }
    }
}
