/*
 * Adds two hooks to living entities. While limbo is active in the client world, each class_1308
 * entity other than the local player is held in place at the start of every tick and turned to
 * face that player. On the server, fall damage handling stops early for server players that
 * FallImmunityManager reports as immune.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.FakeDisconnectThing;
import com.melnerex.untitled.event.FallImmunityManager;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // field_9236 limits this to the client world, where the local player read below is
        // meaningful.
        if (entity.method_37908().field_9236 && FakeDisconnectThing.isLimboActive) {
            if (entity instanceof class_1308) {
                class_746 player = class_310.method_1551().field_1724;
                if (player != null && entity != player) {

                    // Clearing velocity and resetting position to the stored previous coordinates
                    // keeps the entity from moving between ticks.
                    entity.method_18800(0.0, 0.0, 0.0);
                    entity.method_23327(entity.field_6014, entity.field_6036, entity.field_5969);

                    double dX = player.method_23317() - entity.method_23317();
                    double dZ = player.method_23321() - entity.method_23321();
                    double dY = player.method_23320() - entity.method_23320();
                    // Only the horizontal distance feeds the pitch, so pitch is the elevation
                    // angle toward the player.
                    double distance = Math.sqrt(dX * dX + dZ * dZ);

                    // radians to degrees, float precision
                    float yaw = (float) (class_3532.method_15349(dZ, dX) * 57.2957763671875) - 90.0f;
                    // Pitch is negated because a player above (positive dY) needs the head tilted
                    // up, which is negative pitch.
                    float pitch = (float) -(class_3532.method_15349(dY, distance) * 57.2957763671875);

                    // The same yaw and pitch go into every rotation field, so body, head and their
                    // stored values agree and the entity does not swing back.
                    entity.method_36456(yaw);
                    entity.method_36457(pitch);
                    entity.field_6283 = yaw;
                    entity.field_6241 = yaw;
                    entity.field_5982 = yaw;
                    entity.field_6004 = pitch;
                    entity.field_6220 = yaw;
                    entity.field_6259 = yaw;
                }
            }
        }
    }

    @Inject(method = "handleFallDamage", at = @At("HEAD"), cancellable = true)
    private void onHandleFallDamage(float fallDistance, float damageMultiplier, class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        // Only class_3222 players are checked, so every other living entity takes vanilla fall
        // damage.
        if ((Object) this instanceof class_3222 player) {
            if (FallImmunityManager.isImmune(player)) {
                // Setting a return value at HEAD skips the rest of the vanilla method, so no fall
                // damage is applied.
                cir.setReturnValue(false);
            }
        }
    }
}
