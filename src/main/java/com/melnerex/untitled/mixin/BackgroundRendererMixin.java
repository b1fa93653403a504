/*
 * Overrides fog distances, and for some modes the fog and clear colours, after the game has set
 * its own values, so the mod's values win. onApplyFog takes the first mode that matches, in a
 * fixed priority order, from ClientFogManager and three event flags. onRender sets the background
 * clear colour for the dark, limbo and genocide modes. The two chains only partly overlap: modes
 * with no colour call here keep the game's fog colour, and modes missing from onRender keep the
 * game's clear colour.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.ClientFogManager;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class BackgroundRendererMixin {

    /**
     * Injecting at TAIL means these calls replace whatever the game just computed, rather than
     * being overwritten by it.
     */
    @Inject(method = "applyFog", at = @At("TAIL"))
    private static void onApplyFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        // The order of the else-if chain is the priority. If thick fog and depths fog are both on,
        // thick fog's distances apply and depths fog's black colour is never set here.
        if (ClientFogManager.shouldRenderThickFog()) {
            // A start below zero makes the fog partly present right at the camera, not only from
            // some distance out.
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(-8.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(12.0f);
        } else if (ClientFogManager.shouldRenderMediumFog()) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(2.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(20.0f);
        } else if (ClientFogManager.shouldRenderBufferFog()) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(16.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(128.0f);
        } else if (ClientFogManager.shouldRenderDepthsFog()) {
            // The depths, dense, corridor and graveyard modes set opaque black fog, matching the
            // black clear colour that onRender uses for the same four modes.
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.0f, 0.0f, 0.0f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(2.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(15.0f);
        } else if (ClientFogManager.shouldRenderDenseFog()) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.0f, 0.0f, 0.0f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(2.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(20.0f);
        } else if (ClientFogManager.shouldRenderCorridorFog()) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.0f, 0.0f, 0.0f, 1.0f);
            // With fog going from 0 to 4, everything past a few units away is hidden, the shortest
            // range in the chain.
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(0.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(4.0f);
        } else if (ClientFogManager.shouldRenderGraveyardFog()) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.0f, 0.0f, 0.0f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(6.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(48.0f);
        } else if (com.melnerex.untitled.event.FakeDisconnectThing.isLimboActive) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.5f, 0.5f, 0.5f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(-4.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(20.0f);
        } else if (com.melnerex.untitled.event.ClientLimboManager.isActive) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(1.0f, 1.0f, 1.0f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(-8.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(5.0f);
        } else if (com.melnerex.untitled.event.ClientGenocideManager.isActive && com.melnerex.untitled.event.ClientGenocideManager.ticksSinceStart > 1420) {
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogColor(0.35f, 0.35f, 0.35f, 1.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogStart(-4.0f);
            com.mojang.blaze3d.systems.RenderSystem.setShaderFogEnd(20.0f);
        }
    }

    /**
     * Runs after the game's render so the clear colour chosen here is the one used.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private static void onRender(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness, org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci) {
        // These four modes share the black clear colour. Thick, medium and buffer fog are not
        // listed, so they keep the game's clear colour.
        if (ClientFogManager.shouldRenderDepthsFog() || ClientFogManager.shouldRenderDenseFog() || ClientFogManager.shouldRenderCorridorFog() || ClientFogManager.shouldRenderGraveyardFog()) {
            com.mojang.blaze3d.systems.RenderSystem.clearColor(0.0f, 0.0f, 0.0f, 1.0f);
        } else if (com.melnerex.untitled.event.ClientLimboManager.isActive) {
            com.mojang.blaze3d.systems.RenderSystem.clearColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else if (com.melnerex.untitled.event.ClientGenocideManager.isActive && com.melnerex.untitled.event.ClientGenocideManager.ticksSinceStart > 1420) {
            com.mojang.blaze3d.systems.RenderSystem.clearColor(0.35f, 0.35f, 0.35f, 1.0f);
        }
    }
}
