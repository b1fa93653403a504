/*
 * In stripelands, removes every face of a ground block's model except the one direction excluded
 * below, by returning an empty quad list in place of the model's quads.
 */
package com.melnerex.untitled.mixin;

import java.util.List;

import net.minecraft.class_1093;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1093.class)
public class BasicBakedModelMixin {

    @Inject(method = "getQuads", at = @At("HEAD"), cancellable = true)
    private void onGetQuads(class_2680 state, class_2350 face, class_5819 random, CallbackInfoReturnable<List<class_777>> cir) {
        // Quads for that one direction, and quads requested with a null face, keep their normal
        // geometry. This return comes first, so those requests skip the world lookup.
        if (face == class_2350.field_11036 || face == null) return;

        // The client world is null when no world is loaded, which the null check guards before the
        // dimension is read.
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null && "stripelands".equals(client.field_1687.method_27983().method_29177().method_12832())) {
            if (state != null) {
                if (com.melnerex.untitled.util.StripelandsUtil.isGroundBlock(state)) {
                    // An empty list cancels the model lookup, so nothing is drawn for that face.
                    cir.setReturnValue(java.util.Collections.emptyList());
                }
            }
        }
    }
}
