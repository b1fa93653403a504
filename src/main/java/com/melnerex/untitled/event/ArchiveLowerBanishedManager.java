/*
 * Runs one end-of-tick handler that manages a single banished entity in the archive_lower
 * dimension and a short delay before caught players are sent home. While the dimension has players
 * a shared counter runs: on its first tick leftover banished entities are discarded, and from tick
 * 2500 (about 125 seconds at 20 ticks per second) a missing entity is adopted from the world or
 * spawned near the first player. Once every player is at least 120 blocks away, it is pulled back
 * to 60 blocks from the nearest. triggerCaught starts a 12-tick countdown, after which the player
 * goes to their spawn point and the entities are discarded.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BanishedEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class ArchiveLowerBanishedManager {

    /**
     * The one entity the roaming and despawn steps act on; null while none is tracked, after a
     * permakill, or after a catch completes.
     */
    private static BanishedEntity banishedEntity = null;
    /**
     * Player UUID to ticks counted since triggerCaught; a key being present means a catch is in
     * progress, and an entry is advanced only on ticks when that player is in the online list.
     */
    private static final Map<UUID, Integer> caughtPlayers = new HashMap<>();
    /**
     * Entity that caught each player, kept beside caughtPlayers so it can be discarded when that
     * player's countdown finishes.
     */
    private static final Map<UUID, BanishedEntity> catchingEntities = new HashMap<>();
    /**
     * One counter for the whole dimension, not per player: it starts on the first tick anyone is
     * inside and resets only when the dimension is empty, so a second arrival does not delay the
     * spawn.
     */
    private static int ticksSinceEntry = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 archiveLower = server.method_3847(ArchiveLowerDimensionManager.ARCHIVE_LOWER_DIM_KEY);

            if (archiveLower != null) {
                // Check if anyone is in the Archive Lower
                if (archiveLower.method_18456().isEmpty()) {
                    // An empty dimension resets the counter and drops the entity, so the next
                    // arrival gets the tick-1 cleanup and the full 2500-tick wait again.
                    ticksSinceEntry = 0;
                    // Despawn entity if nobody is around
                    if (banishedEntity != null) {
                        banishedEntity.method_31472();
                        banishedEntity = null;
                    }
                } else {
                    ticksSinceEntry++;

                    // Cleanup multiple instances
                    if (ticksSinceEntry == 1) {
                        // On the first occupied tick every banished entity in the world's entity
                        // list is discarded, so only one adopted or spawned later is tracked.
                        for (class_1297 entity : archiveLower.method_27909()) {
                            if (entity instanceof BanishedEntity) {
                                entity.method_31472();
                            }
                        }
                    }

                    // after 2500 ticks
                    if (ticksSinceEntry >= 2500 && (banishedEntity == null || banishedEntity.method_31481())) {
                        // Check if already exists (might have loaded from a chunk)
                        BanishedEntity found = null;
                        // An entity that shows up after the tick-1 cleanup, such as one loaded
                        // with a chunk, is adopted instead of adding a second one.
                        for (class_1297 entity : archiveLower.method_27909()) {
                            if (entity instanceof BanishedEntity) {
                                found = (BanishedEntity) entity;
                                break;
                            }
                        }

                        if (found != null) {
                            banishedEntity = found;
                        } else {
                            // None exist, create one near the first player
                            class_3222 triggerPlayer = null;
                            // The order of the player list decides who counts as first; the loop
                            // only takes its first element.
                            for (class_3222 target : archiveLower.method_18456()) {
                                triggerPlayer = target;
                                break; // spawn it close to the first player
                            }

                            if (triggerPlayer != null) {
                                // Check if already permakilled
                                PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(server).getPlayerData(triggerPlayer.method_5667());
                                // Only the first player's progression is checked. A permakill leaves
                                // nothing to spawn, while roaming and the catch-out timer go on.
                                banishedEntity = data.permakilledEntities.contains("banished") ? null : ModEntities.BANISHED.method_5883(archiveLower);
                                // Null here comes from a permakill or from the factory returning
                                // nothing; either way the entity stays null, so this whole block
                                // runs again on the next tick.
                                if (banishedEntity != null) {
                                    // spawn it 22 blocks away on both axes
                                    class_2338 spawnPos = triggerPlayer.method_24515().method_10069(22, 0, 22);

                                    // Example: a player at block (10, 2, -5) gets the entity at x
                                    // 32, z 17, y 2.0; block coordinates are used without a +0.5
                                    // centring.
                                    banishedEntity.method_5808(spawnPos.method_10263(), 2.0, spawnPos.method_10260(), 0, 0);
                                    archiveLower.method_8649(banishedEntity);
                                    triggerPlayer.method_7353(class_2561.method_43470("I am no longer safe here."), true);
                                }
                            }
                        }
                    }
                }

                // Handle roaming
                if (banishedEntity != null && !archiveLower.method_18456().isEmpty()) {
                    // Find if the entity is >120 blocks from ALL players
                    boolean tooFarFromEveryone = true;
                    class_3222 closestPlayer = null;
                    double closestDist = Double.MAX_VALUE;

                    // Breaking at the first player under 120 blocks leaves closestPlayer partial,
                    // but then tooFarFromEveryone is false and it is not used; only when all
                    // players are at least 120 away does the loop scan them all.
                    for (class_3222 player : archiveLower.method_18456()) {
                        double dist = player.method_5739(banishedEntity);
                        if (dist < 120.0) {
                            tooFarFromEveryone = false;
                            break;
                        }
                        if (dist < closestDist) {
                            closestDist = dist;
                            closestPlayer = player;
                        }
                    }

                    // Teleport it 60 blocks from the nearest player
                    if (tooFarFromEveryone && closestPlayer != null) {
                        // Offsets are truncated toward zero, e.g. an angle of π/4 gives about
                        // 0.707 for cos and sin, so 42.43 becomes 42 on both axes; y is fixed at
                        // 2.0.
                        double angle = Math.random() * Math.PI * 2; // Radian angle
                        int nx = closestPlayer.method_31477() + (int) (Math.cos(angle) * 60.0);
                        int nz = closestPlayer.method_31479() + (int) (Math.sin(angle) * 60.0);

                        banishedEntity.method_20620(nx, 2.0, nz);
                    }
                }
            }

            // Handle catch-out timer
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();
                // Ticks count up from the 0 set in triggerCaught, so the player is moved on the
                // twelfth handler tick after being caught.
                if (caughtPlayers.containsKey(uuid)) {
                    int ticks = caughtPlayers.get(uuid);
                    ticks++;
                    caughtPlayers.put(uuid, ticks);

                    if (ticks >= 12) { // 0.6 seconds
                        caughtPlayers.remove(uuid);

                        // Teleport them
                        class_3218 overworld = server.method_3847(class_1937.field_25179);
                        class_2338 spawnPos = player.method_26280();
                        class_5321<class_1937> spawnDim = player.method_26281();

                        // The spawn point's dimension is used when the server has that world;
                        // otherwise the overworld is used.
                        class_3218 targetWorld = server.method_3847(spawnDim);
                        if (targetWorld == null) {
                            targetWorld = overworld;
                        }

                        // With no spawn point set, the target world's spawn position is used; y is
                        // taken as is, only x and z get +0.5.
                        if (spawnPos == null) {
                            spawnPos = targetWorld.method_43126();
                        }

                        player.method_14251(
                            targetWorld,
                            spawnPos.method_10263() + 0.5,
                            spawnPos.method_10264(),
                            spawnPos.method_10260() + 0.5,
                            player.method_36454(),
                            player.method_36455()
                        );

                        // Despawn the entity that caught them
                        BanishedEntity ent = catchingEntities.remove(uuid);
                        if (ent != null) {
                            ent.method_31472();
                        }

                        // The tracked entity is discarded as well, and since ticksSinceEntry is
                        // not reset, a new one can be adopted or spawned on the next tick if
                        // players remain.
                        if (banishedEntity != null) {
                            banishedEntity.method_31472();
                            banishedEntity = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts a catch: sends BANISHED_CAUGHT with an empty payload to that client and records the
     * player and entity for the countdown in the tick handler.
     */
    public static void triggerCaught(class_3222 player, BanishedEntity entity) {
        // A repeat call during a countdown neither resends the packet nor replaces the recorded
        // entity.
        if (caughtPlayers.containsKey(player.method_5667())) return; // already caught

        ServerPlayNetworking.send(player, ModNetworkMessages.BANISHED_CAUGHT, PacketByteBufs.empty());
        caughtPlayers.put(player.method_5667(), 0);
        catchingEntities.put(player.method_5667(), entity);
    }
}
