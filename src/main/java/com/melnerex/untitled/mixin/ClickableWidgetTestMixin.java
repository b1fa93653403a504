/*
 * Adds an empty handler at the start of widget rendering, so rendering goes on exactly as before.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_332;
import net.minecraft.class_339;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_339.class)
public class ClickableWidgetTestMixin {
    @Inject(method = "render", at = @At("HEAD"))
    private void testRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
    }
}
