/*
 * Makes the drawn logo flicker with short random glitches. Each draw call is bracketed: the HEAD
 * hook pushes a matrix and may shift or tint the logo, and the RETURN hook pops it and resets
 * shader colour, so the two must stay paired. Timing lives in three per-instance fields: a glitch
 * lasts 50–149 ms, and the next starts 300–999 ms after it ends. Two draw signatures are hooked,
 * each with require = 0.
 */
package com.melnerex.untitled.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_156;
import net.minecraft.class_332;
import net.minecraft.class_8020;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8020.class)
public class LogoDrawerMixin {

    /**
     * Because these start at 0, the first update sees the time past nextGlitchTime and starts a
     * glitch at once.
     */
    @Unique private long untitled$nextGlitchTime = 0;
    @Unique private long untitled$endGlitchTime = 0;
    /**
     * Type 0 only shakes, 1 blacks the logo out, 2 shakes with a red tint, and 3 shakes with a
     * blue tint.
     */
    @Unique private int untitled$glitchType = 0;

    @Unique
    private void untitled$updateGlitchState() {
        long time = class_156.method_658();
        if (time > untitled$nextGlitchTime) {
            // A new glitch is rolled only after the previous next time passes. For example, a roll
            // at t=1000 may end at 1120 and schedule the next at 1120 + 300..999.
            untitled$glitchType = (int)(Math.random() * 4);
            untitled$endGlitchTime = time + 50 + (long)(Math.random() * 100);
            untitled$nextGlitchTime = untitled$endGlitchTime + 300 + (long)(Math.random() * 700);
        }
    }

    @Inject(
        method = "draw(Lnet/minecraft/client/gui/DrawContext;IFI)V",
        at = @At("HEAD"),
        require = 0 // keeps the mixin from failing when this signature is absent
    )
    private void shakeLogoHead(class_332 context, int screenWidth, float alpha, int y, CallbackInfo ci) {
        untitled$applyGlitch(context);
    }

    @Inject(
        method = "draw(Lnet/minecraft/client/gui/DrawContext;IFI)V",
        at = @At("RETURN"),
        require = 0
    )
    private void shakeLogoReturn(class_332 context, int screenWidth, float alpha, int y, CallbackInfo ci) {
        untitled$removeGlitch(context);
    }

    // Fallback injects for the draw signature without the y argument
    @Inject(
        method = "draw(Lnet/minecraft/client/gui/DrawContext;IF)V",
        at = @At("HEAD"),
        require = 0
    )
    private void shakeLogoHead2(class_332 context, int screenWidth, float alpha, CallbackInfo ci) {
        untitled$applyGlitch(context);
    }

    @Inject(
        method = "draw(Lnet/minecraft/client/gui/DrawContext;IF)V",
        at = @At("RETURN"),
        require = 0
    )
    private void shakeLogoReturn2(class_332 context, int screenWidth, float alpha, CallbackInfo ci) {
        untitled$removeGlitch(context);
    }

    @Unique
    private void untitled$applyGlitch(class_332 context) {
        untitled$updateGlitchState();
        long time = class_156.method_658();

        // The push happens on every call, glitching or not, because the RETURN hook always pops.
        context.method_51448().method_22903();

        if (time < untitled$endGlitchTime) {
            if (untitled$glitchType == 0 || untitled$glitchType == 2 || untitled$glitchType == 3) {
                // The shift is re-rolled each frame within ±5 pixels, so the logo jitters rather
                // than holding one offset.
                float yOffset = (float)((Math.random() - 0.5) * 10.0f);
                context.method_51448().method_46416(0, yOffset, 0);
            }
            if (untitled$glitchType == 1) {
                 RenderSystem.setShaderColor(0.0f, 0.0f, 0.0f, 1.0f);
            } else if (untitled$glitchType == 2) {
                 // Shader colour multiplies the drawn colour, so 3.0 on one channel with 0.5 on
                 // the others skews the logo strongly toward that channel.
                 RenderSystem.setShaderColor(3.0f, 0.5f, 0.5f, 1.0f);
            } else if (untitled$glitchType == 3) {
                 RenderSystem.setShaderColor(0.5f, 0.5f, 3.0f, 1.0f);
            }
        }
    }

    @Unique
    private void untitled$removeGlitch(class_332 context) {
        context.method_51448().method_22909();
        // Colour is reset unconditionally, which also clears any tint applyGlitch left, even when
        // no glitch was active.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
