/*
 * At the start of every class_1641 tick, when the entity's world has field_9236 false, calls
 * method_31472 on that entity, so the check repeats each tick instead of running once.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_1641;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1641.class)
public abstract class ZombieVillagerEntityMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1641 self = (class_1641)(Object)this;
        if (!self.method_37908().field_9236) {
            self.method_31472();
        }
    }
}
