/*
 * Adds tick and attack behaviour to players. At the end of each tick a sprinting player stops
 * sprinting once the genocide event has gone far enough. The client decides this from
 * ClientGenocideManager and the server from saved progression data. In the stripelands dimension
 * the client randomly damps horizontal speed and nudges position. During a triggered genocide,
 * four animal types take two server-side hits: the first tags the target, and the next removes it
 * with a sound.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.ClientGenocideManager;
import com.melnerex.untitled.event.PlayerProgressionState;

import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (player.method_5624()) {
            if (player.method_37908().field_9236) {
                // On the client, sprinting is turned off once the event has counted 1320 ticks.
                if (ClientGenocideManager.isActive && ClientGenocideManager.ticksSinceStart >= 1320) {
                    player.method_5728(false);
                }
            } else if (player.method_5682() != null) {
                PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
                PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());
                if (data != null) {
                    // On the server, sprinting stops once the stored timer reaches 0 or below.
                    // Missing player data leaves sprinting alone.
                    if (data.genocideTriggered && data.genocideTimer <= 0) {
                        player.method_5728(false);
                    }
                }
            }
        }

        // Only the path of the dimension id is compared, so any namespace whose path is
        // stripelands matches.
        if (player.method_37908().field_9236 && "stripelands".equals(player.method_37908().method_27983().method_29177().method_12832())) {
            // On about 15% of client ticks, horizontal velocity drops to a fifth with y kept, and
            // position shifts by up to ±0.05 on x and z.
            if (player.method_37908().field_9229.method_43057() < 0.15f) {
                class_243 vel = player.method_18798();
                player.method_18799(vel.method_18805(0.2, 1.0, 0.2));
                double jitterX = (player.method_37908().field_9229.method_43057() - 0.5f) * 0.1;
                double jitterZ = (player.method_37908().field_9229.method_43057() - 0.5f) * 0.1;
                player.method_23327(player.method_23317() + jitterX, player.method_23318(), player.method_23321() + jitterZ);
            }
        }
    }

    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttackGenocide(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Runs on the server only, where the progression state is stored.
        if (!player.method_37908().field_9236) {
            PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
            PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

            if (data != null && data.genocideTriggered) {
                if (target instanceof class_1472 ||
                    target instanceof class_1452 ||
                    target instanceof class_1430 ||
                    target instanceof class_1428) {

                    // The first qualifying hit adds the genocide_punched tag. A later hit on a
                    // tagged target removes it and plays a sound at its block position, volume 1
                    // and pitch 0.5, with no player excluded.
                    if (target.method_5752().contains("genocide_punched")) {
                        target.method_31472();
                        player.method_37908().method_8396(null, target.method_24515(), class_3417.field_28083, class_3419.field_15251, 1.0f, 0.5f);
                    } else {
                        target.method_5780("genocide_punched");
                    }
                }
            }
        }
    }
}
