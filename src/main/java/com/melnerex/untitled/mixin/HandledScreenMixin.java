/*
 * After each render of a container screen, copies the focused slot into the static
 * ModItems.hoveredSlot so other code can read it.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.item.ModItems;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Shadow
    protected class_1735 field_2787; // focusedSlot

    /**
     * RETURN is used so the value is read after the render has run.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void onRenderReturn(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The field is overwritten on every frame this screen renders, so it follows the last
        // container screen drawn.
        ModItems.hoveredSlot = this.field_2787;
    }
}
