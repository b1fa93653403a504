/*
 * Applies the same gap-row rule to block writes made through the region used during world
 * generation, reporting false for any refused non-air write in an odd Z row.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3233;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3233.class)
public class ChunkRegionMixin {
    @Inject(method = "setBlockState", at = @At("HEAD"), cancellable = true)
    private void onSetBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir) {
        // Air returns early, so only non-air writes are checked and possibly refused.
        if (state.method_26215()) return; 
        if (Math.abs(pos.method_10260() % 2) != 0) {
            class_3233 cr = (class_3233)(Object)this;
            if ("stripelands".equals(cr.method_8410().method_27983().method_29177().method_12832())) {
                // Returning false reports to the caller that the block was not placed.
                cir.setReturnValue(false);
            }
        }
    }
}
