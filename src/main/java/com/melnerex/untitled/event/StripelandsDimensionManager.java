/*
 * Sends a player into the stripelands dimension at the surface on an even Z, starts client fog,
 * plays one of two disc sounds and stores a 600-tick countdown keyed by UUID. Each server tick
 * walks every tracked player: the stay ends when the count runs out or the player drops below the
 * world's bottom, which stops the sounds and fog and hands them to RandomDimensionTeleporter.
 * Players who are offline or no longer in a dimension whose path is "stripelands" are simply
 * dropped, with sounds and fog stopped if they are still online.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Manages transfers to the Stripelands dimension and the timed random
 * teleport out of it.
 */
public class StripelandsDimensionManager {

    public static final class_5321<class_1937> STRIPELANDS_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
        new class_2960("untitled", "stripelands"));

    /**
     * A concurrent map lets the tick loop remove entries while iterating the key set without a
     * ConcurrentModificationException.
     */
    private static final ConcurrentHashMap<UUID, Integer> activeTimers = new ConcurrentHashMap<>();

    public static void register() {
        // Count down each player's stay; clean up players who left or logged out
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (UUID uuid : activeTimers.keySet()) {
                class_3222 player = server.method_3760().method_14602(uuid);
                // Compares only the path, so a dimension named "stripelands" in any namespace
                // keeps the timer running.
                if (player == null || !player.method_37908().method_27983().method_29177().method_12832().equals("stripelands")) {
                    activeTimers.remove(uuid);
                    if (player != null) {
                        // Stops sounds of the same category the disc was played in, without naming
                        // a specific sound, so the entry disc ends.
                        player.field_13987.method_14364(new class_2770(null, class_3419.field_15247));
                        ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());
                    }
                    continue;
                }
                
                // Falling below the bottom of the world ends the stay early.
                if (player.method_23318() < player.method_37908().method_31607()) {
                    player.field_13987.method_14364(new class_2770(null, class_3419.field_15247));
                    ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());
                    // The entry is removed after the teleport, so the player is not handled again
                    // on later ticks.
                    RandomDimensionTeleporter.teleport(player);
                    activeTimers.remove(uuid);
                    continue;
                }
                
                // Counts down one per tick: 600 on entry, 599 after the first tick, reaching 0 on
                // the 600th tick, which ends the stay.
                int ticks = activeTimers.get(uuid) - 1;
                if (ticks <= 0) {
                    player.field_13987.method_14364(new class_2770(null, class_3419.field_15247));
                    ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());
                    RandomDimensionTeleporter.teleport(player);
                    activeTimers.remove(uuid);
                } else {
                    activeTimers.put(uuid, ticks);
                }
            }
        });
    }

    public static void teleportToStripelands(class_3222 player) {
        class_3218 stripelandsWorld = player.method_5682().method_3847(STRIPELANDS_DIM_KEY);
        if (stripelandsWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'stripelands' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Snap to an even Z:
        int startZ = player.method_31479();
        // Java's remainder keeps the sign, hence abs: Z = 7 becomes 8, and Z = -3 (remainder -1)
        // becomes -2.
        if (Math.abs(startZ % 2) != 0) {
            startZ += 1;
        }

        // Load the target chunk so its heightmap is available
        stripelandsWorld.method_8497(player.method_31477() >> 4, startZ >> 4);

        // Stand on top of the generated surface
        class_2338 topPos = stripelandsWorld.method_8598(class_2902.class_2903.field_13203, new class_2338(player.method_31477(), 0, startZ));
        
        // One is added to the heightmap's Y to get the arrival height.
        double finalY = topPos.method_10264() + 1.0; 
        
        // Safety fallback if no surface was found
        if (finalY < stripelandsWorld.method_31607() + 4) {
             // Used when the result is within four blocks of the world's bottom; this fixed height
             // is not checked against the terrain.
             finalY = 80.0;
        }

        // X stays the raw player X and is not centred, while Z is centred on the even block; yaw
        // and pitch are kept.
        player.method_14251(stripelandsWorld, player.method_23317(), finalY, startZ + 0.5, player.method_36454(), player.method_36455());
        PermakillManager.sendDimensionEntryMessage(player, "");
        // Entering again while already tracked resets the count to 600.
        activeTimers.put(player.method_5667(), 600); // 30 seconds

        ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_START, PacketByteBufs.empty());

        // Each of the two disc sounds is chosen with equal chance.
        class_3414 disc = player.method_6051().method_43056() ? class_3417.field_14654 : class_3417.field_14592;
        // Sent only to this player at their position; the very large volume widens the range at
        // which it is heard, and a random long seeds the sound.
        player.field_13987.method_14364(new class_2767(
                class_6880.method_40223(disc),
                class_3419.field_15247,
                player.method_23317(), player.method_23318(), player.method_23321(),
                1000000f, 1.0f, player.method_6051().method_43055()
        ));
    }
}
