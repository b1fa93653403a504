/*
 * Runs a timed warp for each player. startEvent sends a start packet, spawns a hidden entity on
 * the surface 10 blocks ahead facing the player, and starts a counter that the end-of-tick hook
 * advances. At tick 18 the entity is shown, the player is turned toward its eyes and a speed
 * modifier slows them. At tick 48 the entity is discarded, the modifier is removed and the player
 * is sent to the Stripelands. Both maps use the player UUID as key, and a player holds at most one
 * event.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BinaryErrorEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class GlitchWarpManager {
    private static final Map<UUID, Integer> activeEvents = new HashMap<>();
    /**
     * Kept apart from activeEvents because entity creation may fail; the timeline then runs
     * without one.
     */
    private static final Map<UUID, BinaryErrorEntity> activeEntities = new HashMap<>();

    // A fixed UUID identifying our slowness modifier
    private static final UUID GLITCH_SLOWNESS_ID = UUID.fromString("617c6990-2b6d-4bb1-ba2c-ec76a268df1a");

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();

                if (activeEvents.containsKey(uuid)) {
                    int ticks = activeEvents.get(uuid) + 1;
                    activeEvents.put(uuid, ticks);

                    // Counted from 0 in startEvent: the reveal comes 18 ticks in, and the warp 30
                    // ticks after it, at 48.
                    if (ticks == 18) {
                        BinaryErrorEntity entity = activeEntities.get(uuid);
                        if (entity != null) {
                            entity.method_5648(false);
                            // Turns the player to face the entity's eye position, so it is in view
                            // as it appears.
                            player.method_5702(class_2183.class_2184.field_9851, entity.method_33571());
                        }

                        // Apply slowness through a movement speed attribute modifier
                        class_1324 speedAttr = player.method_5996(class_5134.field_23719);
                        if (speedAttr != null) {
                            // Clean out any old glitches just in case
                            if (speedAttr.method_6199(GLITCH_SLOWNESS_ID) != null) {
                                speedAttr.method_6200(GLITCH_SLOWNESS_ID);
                            }
                            // Apply exactly -100% (-1.0) speed
                            speedAttr.method_26837(new class_1322(
                                    GLITCH_SLOWNESS_ID, "Glitch Slowness", -1.0,
                                    class_1322.class_1323.field_6331
                            ));
                        }
                    }

                    if (ticks == 48) {
                        BinaryErrorEntity entity = activeEntities.get(uuid);
                        if (entity != null) {
                            entity.method_31472();
                        }
                        // Both entries are cleared before the teleport, so startEvent accepts a
                        // new event for this player straight away.
                        activeEntities.remove(uuid);
                        activeEvents.remove(uuid);

                        // Lift the slowness before teleporting
                        class_1324 speedAttr = player.method_5996(class_5134.field_23719);
                        if (speedAttr != null && speedAttr.method_6199(GLITCH_SLOWNESS_ID) != null) {
                            speedAttr.method_6200(GLITCH_SLOWNESS_ID);
                        }

                        StripelandsDimensionManager.teleportToStripelands(player);
                    }
                }
            }
        });
    }

    //mainevent
    public static void startEvent(class_3222 player) {
        // Ignored while an event runs, so the timeline and entity are not replaced part way
        // through.
        if (activeEvents.containsKey(player.method_5667())) return;

        ServerPlayNetworking.send(player, ModNetworkMessages.GLITCH_WARP_START, PacketByteBufs.empty());

        class_3218 world = (class_3218) player.method_37908();

        class_243 lookVec = player.method_5828(1.0F);
        // Dropping the vertical part and normalizing makes the 10-block offset horizontal at any
        // pitch; looking east gives (10, 0, 0). Looking straight up or down leaves a near-zero
        // vector, which normalizes to zero, so the entity appears in the player's own column.
        class_243 horizontalLookVec = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();
        class_243 spawnPosOffset = horizontalLookVec.method_1021(10.0D);

        class_2338 targetPos = class_2338.method_49638(player.method_19538().method_1019(spawnPosOffset));
        // Lifted to the top of the heightmap at that column, so the entity stands on the surface
        // rather than in terrain.
        class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13203, targetPos);

        BinaryErrorEntity entity = ModEntities.BINARY_ERROR.method_5883(world);
        if (entity != null) {
            // Adding 180 to the player's yaw makes the entity face back toward the player.
            entity.method_5808(surfacePos.method_10263() + 0.5, surfacePos.method_10264(), surfacePos.method_10260() + 0.5, player.method_36454() + 180.0F, 0.0F);
            // Starts hidden; the tick-18 step makes it visible.
            entity.method_5648(true);
            entity.method_5847(player.method_36454() + 180.0F);
            entity.method_5636(player.method_36454() + 180.0F);

            world.method_8649(entity);

            activeEntities.put(player.method_5667(), entity);
        }

        // The counter starts even when no entity was made, so the slowdown and warp still happen.
        activeEvents.put(player.method_5667(), 0);
    }
}
