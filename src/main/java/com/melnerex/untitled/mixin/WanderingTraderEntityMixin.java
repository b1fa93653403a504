/*
 * Runs at the end of every class_3989 constructor and, when the entity's world has field_9236
 * false, calls method_31472 on the new entity at once; when the flag is true, nothing is done.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_3989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3989.class)
public abstract class WanderingTraderEntityMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        class_3989 self = (class_3989)(Object)this;
        if (!self.method_37908().field_9236) {
            self.method_31472();
        }
    }
}
