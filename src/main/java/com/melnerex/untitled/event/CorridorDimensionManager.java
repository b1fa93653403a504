/*
 * Tracks every player in the corridor dimension by UUID across server ticks and measures how far
 * each has moved along z from a recorded start point. The start point is set on entry by
 * teleportToCorridor, or by the tick loop the first time it sees the player. A per-player tick
 * counter starts a one-time chase through CorridorChaseManager on its 300th tick. The
 * "corridor_chased" tag keeps that chase from ever starting twice for the same player. Once the
 * player is more than 300 blocks from the start along z, the three maps forget them, the entry
 * effect is removed, a stop packet is sent and RandomDimensionTeleporter moves them on.
 */
package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class CorridorDimensionManager {

    public static final class_5321<class_1937> CORRIDOR_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("untitled", "corridor")
    );

    /**
     * All three maps are keyed by player UUID and are cleared only on the 300-block exit. A player
     * who leaves some other way keeps their entries until teleportToCorridor overwrites the start
     * z.
     */
    private static final Map<UUID, Double> startZCoords = new HashMap<>();
    private static final Map<UUID, Integer> ticksInCorridor = new HashMap<>();
    private static final Map<UUID, Integer> activeChaseTicks = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 world = server.method_3847(CORRIDOR_DIM_KEY);
            if (world == null) return;

            // Iterates over a copy, so moving a player to another world inside the loop cannot
            // change the list being walked.
            for (class_3222 player : new ArrayList<>(world.method_18456())) {
                Double startZ = startZCoords.get(player.method_5667());
                // On the first sighting the loop only records the start z and a zero count, so
                // counting and the distance check begin on the next tick.
                if (startZ == null) {
                    startZCoords.put(player.method_5667(), player.method_23321());
                    ticksInCorridor.put(player.method_5667(), 0);
                    continue;
                }

                int ticks = ticksInCorridor.getOrDefault(player.method_5667(), 0);
                ticks++;
                ticksInCorridor.put(player.method_5667(), ticks);

                // The test is for equality rather than a threshold, so it matches only on the
                // 300th counted tick (15 seconds at 20 ticks per second). The tag then blocks the
                // chase on any later visit.
                if (ticks == 300) {
                    if (!player.method_5752().contains("corridor_chased")) {
                        player.method_5780("corridor_chased");
                        activeChaseTicks.put(player.method_5667(), 0);
                        com.melnerex.untitled.event.CorridorChaseManager.startEvent(player);
                    }
                }
                
                // This counter advances only for players whose chase was started above.
                if (activeChaseTicks.containsKey(player.method_5667())) {
                    int cTicks = activeChaseTicks.get(player.method_5667());
                    cTicks++;
                    activeChaseTicks.put(player.method_5667(), cTicks);
                }

                double currentZ = player.method_23321();
                // The absolute value makes both directions count. For example, a start of 10.5 and
                // a current z of -290.0 give 300.5, which passes the exit check below.
                double distanceTravelled = Math.abs(currentZ - startZ);
                
                if (distanceTravelled > 300.0) {
                    startZCoords.remove(player.method_5667());
                    ticksInCorridor.remove(player.method_5667());
                    activeChaseTicks.remove(player.method_5667());
                    player.method_6016(class_1294.field_5919);
                    net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, com.melnerex.untitled.network.ModNetworkMessages.CORRIDOR_CHASE_STOP, PacketByteBufs.empty());
                    RandomDimensionTeleporter.teleport(player);
                }
            }
        });
    }

    public static void teleportToCorridor(class_3222 player) {
        class_3218 dimWorld = player.method_5682().method_3847(CORRIDOR_DIM_KEY);
        if (dimWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'corridor' dimension: has the datapack been loaded?"), false);
            return;
        }
        
        // Keeps the player's current z so the measured distance starts from the arrival point; x
        // and y are fixed at 0.5 and 30.
        double newZ = player.method_23321();
        player.method_14251(dimWorld, 0.5, 30.0, newZ, 0.0f, 0.0f);
        
        // The duration of -1 keeps this effect on until the exit branch of the tick loop removes
        // it with method_6016.
        player.method_6092(new class_1293(class_1294.field_5919, -1, 0, false, false, false));
        
        // Because startZ is recorded here, the tick loop skips its first-sighting branch, so the
        // tick counter is cleared here too and starts again from 0.
        startZCoords.put(player.method_5667(), newZ);
        ticksInCorridor.remove(player.method_5667());
    }
}
