/*
 * Runs the dense dimension on each server tick. It pulls players above y 15 back to y 5 and sends
 * anyone below y -30 onward through RandomDimensionTeleporter. After 2000 ticks with the dimension
 * occupied, it spawns one DisturbedEntity 60 blocks from the first listed player, unless that
 * player's progression data lists "disturbed" as permakilled. The spawn timer and flag are shared
 * by the whole dimension rather than kept per player. Both are reset, and every Disturbed entity
 * is discarded, whenever the dimension is empty. triggerCaught marks a player and discards the
 * entity, and six ticks later the tick handler returns that player to their spawn point.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.DisturbedEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class DenseDimensionManager {

    public static final class_5321<class_1937> DENSE_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("untitled", "dense")
    );

    /**
     * The value is the number of ticks since triggerCaught marked the player; 0 is stored at the
     * catch.
     */
    private static final Map<UUID, Integer> caughtPlayers = new HashMap<>();
    /**
     * These are static and shared by every player in the dimension, so whoever arrives first
     * starts the clock for everyone.
     */
    private static int ticksSinceEntry = 0;
    private static boolean entitySpawned = false;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 denseWorld = server.method_3847(DENSE_DIM_KEY);
            if (denseWorld != null) {
                for (class_3222 player : new ArrayList<>(denseWorld.method_18456())) {
                    // Above y 15 the player is put back at y 5, keeping x, z and rotation, which
                    // caps how high anyone can go.
                    if (player.method_23318() > 15.0) {
                        player.method_14251(denseWorld, player.method_23317(), 5.0, player.method_23321(), player.method_36454(), player.method_36455());
                    }
                    if (player.method_23318() < -30.0) {
                        RandomDimensionTeleporter.teleport(player);
                    }
                }

                // Sampled after the loop, so a player sent away this tick no longer counts as
                // present.
                boolean hasPlayers = !denseWorld.method_18456().isEmpty();

                if (hasPlayers) {
                    if (!entitySpawned) {
                        ticksSinceEntry++;
                        if (ticksSinceEntry >= 2000) { // 100 seconds
                            entitySpawned = true;
                            // Only the first player in the list decides both the permakill check
                            // and the spawn position.
                            class_3222 player = denseWorld.method_18456().get(0);
                            PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(server).getPlayerData(player.method_5667());
                            // This return leaves the whole tick handler, which also skips the
                            // caught-player loop below for this tick. Because entitySpawned is
                            // already true, the check is not repeated until the dimension empties.
                            if (data.permakilledEntities.contains("disturbed")) {
                                return;
                            }
                            
                            DisturbedEntity currentEntity = ModEntities.DISTURBED.method_5883(denseWorld);
                            if (currentEntity != null) {
                                double angle = Math.random() * Math.PI * 2;
                                // The distance is 60 blocks at a random angle, truncated to whole
                                // blocks; an angle of 0, for example, places the entity 60 blocks
                                // toward +x.
                                int nx = player.method_31477() + (int) (Math.cos(angle) * 60.0);
                                int nz = player.method_31479() + (int) (Math.sin(angle) * 60.0);
                                // An arithmetic shift by 4 rounds down, so x = -1 maps to chunk
                                // -1. That chunk is requested before the entity is placed in it.
                                denseWorld.method_8497(nx >> 4, nz >> 4);
                                
                                currentEntity.method_5808(nx, 5.0, nz, 0, 0);
                                currentEntity.method_5971();
                                denseWorld.method_8649(currentEntity);
                            }
                        }
                    }
                } else {
                    ticksSinceEntry = 0;
                    entitySpawned = false;
                    for (DisturbedEntity e : denseWorld.method_18198(ModEntities.DISTURBED, candidate -> true)) {
                        e.method_31472();
                    }
                }
            }

            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();
                if (caughtPlayers.containsKey(uuid)) {
                    int ticks = caughtPlayers.get(uuid);
                    ticks++;
                    caughtPlayers.put(uuid, ticks);
                    
                    // triggerCaught stores 0 and each tick adds 1, so the return happens on the
                    // sixth tick after the catch, 0.3 seconds at 20 ticks per second.
                    if (ticks >= 6) { // 0.3s delay
                        caughtPlayers.remove(uuid);
                        
                        class_3218 overworld = server.method_3847(class_1937.field_25179);
                        class_2338 spawnPos = player.method_26280();
                        class_5321<class_1937> spawnDim = player.method_26281();
                        class_3218 targetWorld = server.method_3847(spawnDim);
                        
                        // If the spawn dimension cannot be found, the overworld is used. If the
                        // player has no spawn point, that world's spawn position is used instead.
                        if (targetWorld == null) targetWorld = overworld;
                        if (spawnPos == null) spawnPos = targetWorld.method_43126();

                        player.method_14251(targetWorld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
                    }
                }
            }
        });
    }

    public static void teleportToDense(class_3222 player) {
        class_3218 denseWorld = player.method_5682().method_3847(DENSE_DIM_KEY);
        if (denseWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'dense' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Arrival is always at 0.5, 5, 0.5, keeping the player's rotation.
        player.method_14251(denseWorld, 0.5, 5.0, 0.5, player.method_36454(), player.method_36455());
        
        PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(player.method_5682()).getPlayerData(player.method_5667());
        if (data.permakilledEntities.contains("disturbed")) {
            player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
        }
    }
    
    public static void triggerCaught(class_3222 player, DisturbedEntity entity) {
        // A player already waiting out the delay is ignored, so no second packet is sent and this
        // entity is left in place.
        if (caughtPlayers.containsKey(player.method_5667())) return;
        
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, com.melnerex.untitled.network.ModNetworkMessages.DISTURBED_CAUGHT, net.fabricmc.fabric.api.networking.v1.PacketByteBufs.empty());
        caughtPlayers.put(player.method_5667(), 0);
        entity.method_31472();
    }
}
