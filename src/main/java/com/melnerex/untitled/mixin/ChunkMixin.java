/*
 * Refuses any non-air block placed into an odd Z row of a stripelands chunk, returning null in
 * place of the previous state.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2818.class)
public class ChunkMixin {
    @Inject(method = "setBlockState", at = @At("HEAD"), cancellable = true)
    private void onSetBlockState(class_2338 pos, class_2680 state, boolean moved, CallbackInfoReturnable<class_2680> cir) {
        // Air is checked first so clearing gap rows, as the generator does, is never blocked.
        if (state.method_26215()) return; // air may always be placed
        // abs makes negative odd rows such as z = -1 count as gaps too.
        if (Math.abs(pos.method_10260() % 2) != 0) {
            class_2818 wc = (class_2818)(Object)this;
            if ("stripelands".equals(wc.method_12200().method_27983().method_29177().method_12832())) {
                // The dimension is read last, after the cheaper tests, since this runs for every
                // block set in any chunk.
                cir.setReturnValue(null); // nothing else is placed in gap rows
            }
        }
    }
}
