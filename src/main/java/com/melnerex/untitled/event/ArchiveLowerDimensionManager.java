/*
 * Handles players in the archive_lower dimension. teleportToArchiveLower, which
 * ArchiveDimensionManager calls when a player falls out of the archive, places the player at (2.5,
 * 2.0, 2.5), shows a message that depends on whether "banished" is among their permakilled
 * entities, and plays a sound through a server command. An end-of-tick handler checks every online
 * player and, for those here, applies slowness, frees them from knowledge blocks during their
 * first 200 ticks, caps their height, sends them elsewhere below y -30, and sometimes plays
 * ambient sounds near them.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.block.ModBlocks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ArchiveLowerDimensionManager {
    public static final class_5321<class_1937> ARCHIVE_LOWER_DIM_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "archive_lower"));

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    public static void teleportToArchiveLower(class_3222 player) {
        class_3218 lowerWorld = player.method_5682().method_3847(ARCHIVE_LOWER_DIM_KEY);
        // The lookup gives null when the server has no such dimension, and then the player only
        // gets a chat message.
        if (lowerWorld != null) {

            int x = 2;
            int z = 2;

            player.method_14251(lowerWorld, x + 0.5, 2.0, z + 0.5, player.method_36454(), player.method_36455());

            // The arrival message goes to the action bar; only progression is read here, nothing
            // spawns or checks the banished entity itself.
            PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(player.method_5682()).getPlayerData(player.method_5667());
            if (data.permakilledEntities.contains("banished")) {
                player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
            } else {
                player.method_7353(class_2561.method_43470("The scent of old paper fills the air... it feels much heavier down here."), true);
            }
            // The sound is played by running the playsound command as the server, targeting the
            // player by name.
            String command = "playsound untitled:crackling ambient " + player.method_5477().getString();
            player.method_5682().method_3734().method_44252(
                player.method_5682().method_3739(),
                command
            );
        } else {
            player.method_7353(class_2561.method_43470("issue with loading 'archive_lower' dimension: has the datapack been loaded?"), false);
        }
    }

    /**
     * Player UUID to ticks spent on this visit; the entry is removed on any tick the player is
     * seen elsewhere, so a new visit counts from 0 again.
     */
    private static final Map<UUID, Integer> playerTicks = new HashMap<>();

    private static void tickPlayer(class_3222 player) {
        if (!player.method_37908().method_27983().equals(ARCHIVE_LOWER_DIM_KEY)) {
            playerTicks.remove(player.method_5667());
            return;
        }

        // ticks is the value before this tick's increment, so the first tick here reads 0 and the
        // clip-safety window covers reads 0 through 199.
        int ticks = playerTicks.getOrDefault(player.method_5667(), 0);
        playerTicks.put(player.method_5667(), ticks + 1);

        // keep the player heavily slowed while down here
        player.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false, true));

        class_3218 world = (class_3218) player.method_37908();
        class_2338 playerPos = player.method_24515();

        // shortly after arrival, move the player out of any knowledge block they are stuck in
        if (ticks < 200 && !UntitledMod.debugDisableClipSafety && (world.method_8320(playerPos).method_27852(ModBlocks.KNOWLEDGE) ||
            world.method_8320(playerPos.method_10084()).method_27852(ModBlocks.KNOWLEDGE))) {

            // Rings of radius 1 to 3 are scanned as full squares, so inner cells are rechecked;
            // order is dx then dz from the negative corner, e.g. the first test at r = 1 is (-1,
            // 0, -1). The first cell whose feet and head blocks are both not knowledge wins and
            // only x and z change; if none within 3 blocks is free the player stays put.
            search:
            for (int r = 1; r <= 3; r++) {
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        class_2338 test = playerPos.method_10069(dx, 0, dz);
                        if (!world.method_8320(test).method_27852(ModBlocks.KNOWLEDGE) &&
                            !world.method_8320(test.method_10084()).method_27852(ModBlocks.KNOWLEDGE)) {
                            player.method_14251(world, test.method_10263() + 0.5, player.method_23318(), test.method_10260() + 0.5, player.method_36454(), player.method_36455());
                            break search;
                        }
                    }
                }
            }
        }

        // dont touch the sky
        if (player.method_23318() >= 12.0) {
            // Reaching y 12 sends the player back to the same arrival point used by
            // teleportToArchiveLower rather than lowering them in place.
            player.method_14251(world, 2.5, 2.0, 2.5, player.method_36454(), player.method_36455());
        }

        // fell through the floor
        if (player.method_23318() < -30.0) {
            // Roll for escape into the Overworld
            if (world.field_9229.method_43057() < 0.25f) {
                class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
                if (overworld != null) {
                    // The spawn point position is used for the overworld if one is set; otherwise
                    // the overworld's spawn position is used.
                    class_2338 bed = player.method_26280();
                    if (bed != null) {
                        player.method_14251(overworld, bed.method_10263() + 0.5, bed.method_10264() + 0.5, bed.method_10260() + 0.5, player.method_36454(), player.method_36455());
                    } else {
                        class_2338 spawn = overworld.method_43126();
                        player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264() + 0.5, spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
                    }
                }
            } else {
                // Roulette for other dimensions
                int r = world.field_9229.method_43048(8);
                // The roll gives 0 to 7 with equal weight, so each of the eight destinations gets
                // 1/8 of the remaining 75%, about 9.4% per fall.
                switch (r) {
                    case 0 -> ChunkDimensionManager.teleportToChunk(player);
                    case 1 -> MossDimensionManager.teleportToMoss(player);
                    case 2 -> BufferDimensionManager.teleportToBuffer(player);
                    case 3 -> DepthsDimensionManager.teleportToDepths(player);
                    case 4 -> DenseDimensionManager.teleportToDense(player);
                    case 5 -> CorridorDimensionManager.teleportToCorridor(player);
                    case 6 -> ChamberDimensionManager.teleportToChamber(player);
                    case 7 -> GraveyardDimensionManager.teleportToGraveyard(player);
                }
            }
            // Returning ends this player's tick, so no ambient sound is rolled on a tick that
            // sends them away.
            return;
        }

        // 5% chance every tick to play a distant ambient sound
        if (Math.random() < 0.05) {
            // Offsets fall between -20 and 20 on each axis at the player's own y; the check below
            // drops any with both within 5 blocks, e.g. dx 3 and dz -4 (max 4) is skipped but dx 3
            // and dz 8 plays.
            double dx = (Math.random() - 0.5) * 40;
            double dz = (Math.random() - 0.5) * 40;

            // Skip sounds closer than 5 blocks on both axes
            if (Math.max(Math.abs(dx), Math.abs(dz)) < 5.0) return;

            // Roll to see which sound to play: 50% / 50%
            if (Math.random() < 0.5) {
                // Pitch here ranges from 0.6 to 1.0, lower than the other sound's 1.2 to 1.8.
                player.method_37908().method_43128(null, player.method_23317() + dx, player.method_23318(), player.method_23321() + dz, class_3417.field_14658, class_3419.field_15256, 1.0f, (float)(0.6 + Math.random() * 0.4));
            } else {
                player.method_37908().method_43128(null, player.method_23317() + dx, player.method_23318(), player.method_23321() + dz, class_3417.field_15053, class_3419.field_15256, 1.0f, (float)(1.2 + Math.random() * 0.6));
            }
        }
    }
}
