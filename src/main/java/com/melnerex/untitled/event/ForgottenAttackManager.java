/*
 * Runs a chase encounter on the server. startAttack replaces any existing chaser with a new one
 * about 100 blocks from the player and sends a start packet. triggerCaught sends a caught packet
 * and starts a counter for that player, which the end-of-tick hook advances. Twelve ticks later
 * the player is moved to their spawn point and the chaser is discarded. There is at most one
 * chaser at a time, shared by all players.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ForgottenEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class ForgottenAttackManager {
    private static ForgottenEntity currentEntity = null;
    /**
     * Ticks since each player was caught; a counter advances only while that player is in the
     * online list.
     */
    private static final Map<UUID, Integer> caughtPlayers = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();

                if (caughtPlayers.containsKey(uuid)) {
                    int ticks = caughtPlayers.get(uuid) + 1;
                    caughtPlayers.put(uuid, ticks);

                    // The counter starts at 0, so the teleport runs on the 12th server tick after
                    // triggerCaught.
                    if (ticks >= 12) {
                        caughtPlayers.remove(uuid);

                        class_3218 overworld = server.method_3847(class_1937.field_25179);

                        // Try to get the player's actual spawn point first
                        class_2338 spawnPos = player.method_26280();
                        class_5321<class_1937> spawnDim = player.method_26281();

                        // If the spawn dimension is somehow gone, fallback to Overworld
                        class_3218 targetWorld = server.method_3847(spawnDim);
                        if (targetWorld == null) targetWorld = overworld;

                        // If they never set a bed, use the world spawn
                        if (spawnPos == null) {
                            spawnPos = targetWorld.method_43126();
                        }

                        // Adding 0.5 centres the player on the spawn block; the current rotation
                        // is kept.
                        player.method_14251(targetWorld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                                player.method_36454(), player.method_36455());

                        // Removes the single shared chaser, ending the encounter for every player.
                        if (currentEntity != null) {
                            currentEntity.method_31472();
                            currentEntity = null;
                        }
                    }
                }
            }
        });
    }

    //spawn
    public static void startAttack(class_3222 player) {
        if (currentEntity != null && !currentEntity.method_31481()) {
            currentEntity.method_31472();
        }

        class_3218 world = player.method_51469();
        currentEntity = ModEntities.FORGOTTEN.method_5883(world);

        if (currentEntity != null) {
            double angle = Math.random() * Math.PI * 2;
            // The offset is 100 blocks at a random angle, truncated toward zero. Angle 0 gives nx
            // = x + 100 and nz = z; angle π/2 gives nx = x and nz = z + 100.
            int nx = player.method_31477() + (int)(Math.cos(angle) * 100);
            int nz = player.method_31479() + (int)(Math.sin(angle) * 100);

            // Load the chunk the entity will spawn in
            world.method_8497(nx >> 4, nz >> 4);

            // Placed at a fixed height of y = 2 whatever the terrain there.
            currentEntity.method_5808(nx, 2, nz, 0, 0);

            currentEntity.method_5971();

            world.method_8649(currentEntity);
        }

        ServerPlayNetworking.send(player, ModNetworkMessages.FORGOTTEN_ATTACK_START, PacketByteBufs.empty());
    }

    //caught
    public static void triggerCaught(class_3222 player, ForgottenEntity entity) {
        // Further catches while the counter runs are ignored, so the packet goes out once and the
        // counter is not reset.
        if (caughtPlayers.containsKey(player.method_5667())) return;

        ServerPlayNetworking.send(player, ModNetworkMessages.FORGOTTEN_CAUGHT, PacketByteBufs.empty());

        caughtPlayers.put(player.method_5667(), 0);
    }
}
