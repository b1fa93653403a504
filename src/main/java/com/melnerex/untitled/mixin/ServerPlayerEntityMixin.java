/*
 * Intercepts damage to server players while a boss fight is active. A hit whose amount would bring
 * health to 0 or below ends the fight instead: culmination entities in the player's world are
 * removed and health goes back to max. With three or more activated dimensions, one is dropped and
 * the player gets a remnant item. A message goes to the client, and the damage call returns false.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.event.BossFightManager;
import com.melnerex.untitled.event.RemnantSavedData;
import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void onBossLethalDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;

        // The check uses the raw amount passed in at HEAD, before any reduction. For example, 4
        // health and an 8-damage hit triggers it.
        if (BossFightManager.isBossActive() && player.method_6032() - amount <= 0) {
            // The flag is cleared first, so later hits take normal damage.
            BossFightManager.setBossActive(false);

            // The predicate accepts every entity of the given type in the player's world.
            for (class_1297 e : player.method_51469().method_18198(ModEntities.CULMINATION, entity -> true)) {
                e.method_31472();
            }

            player.method_6033(player.method_6063());

            RemnantSavedData state = RemnantSavedData.getServerState(player.field_13995);
            // With 3 or more entries, the loop leaves toRemove at the last element iterated, so
            // the order of activatedDimensions decides which one is removed.
            if (state.activatedDimensions.size() >= 3) {
                String toRemove = null;
                for (String s : state.activatedDimensions) {
                    toRemove = s;
                }
                if (toRemove != null) {
                    state.activatedDimensions.remove(toRemove);
                }
                state.method_80();

                // One remnant item is given whenever an entry is dropped.
                player.method_31548().method_7394(new class_1799(ModBlocks.REMNANT_ITEM));
            }

            // The packet body is empty, so the message id alone tells the client what to do.
            ServerPlayNetworking.send(player, ModNetworkMessages.TRIGGER_CHKDSK, PacketByteBufs.empty());

            // Returning false from HEAD cancels the rest of the damage call, so no damage is
            // applied.
            cir.setReturnValue(false);
        }
    }
}
