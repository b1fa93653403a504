package com.melnerex.untitled.event;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.entity.BlackoutEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.entity.ProcessEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Tick logic for players in the archive dimension. The state lives in a static map keyed by player
 * UUID and is held only in memory.
 */
public class ArchiveDimensionManager {
    /**
     * The dimension comes from a datapack, so a lookup by this key can return null. Both
     * teleportToArchive and the tick guard depend on that.
     */
    public static final class_5321<class_1937> ARCHIVE_DIM_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "archive"));

    public static void register() {
        // A player who joins again counts a new visit, so the arrival clip safety applies again.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> playerTicks.remove(handler.method_32311().method_5667()));
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    /**
     * The arrival cell (1, 1) at y 2 uses odd x and z, the same odd grid that the spawn snapping
     * below produces.
     */
    public static void teleportToArchive(class_3222 player) {
        class_3218 archiveWorld = player.method_5682().method_3847(ARCHIVE_DIM_KEY);
        if (archiveWorld != null) {

            int x = 1;
            int z = 1;

            player.method_14251(archiveWorld, x + 0.5, 2.0, z + 0.5, player.method_36454(), player.method_36455());

            PermakillManager.sendDimensionEntryMessage(player, "The scent of old paper fills the air...");

            // The sound is played by running a playsound command as the server, targeting the
            // player by name.
            String command = "playsound untitled:crackling ambient " + player.method_5477().getString();
            player.method_5682().method_3734().method_44252(
                player.method_5682().method_3739(),
                command
            );
        } else {
            player.method_7353(class_2561.method_43470("issue with loading 'archive' dimension: has the datapack been loaded?"), false);
        }
    }

    /**
     * Ticks per visit. The entry is dropped whenever the player is seen in another dimension or
     * joins again, so each visit counts from 0.
     */
    private static final Map<UUID, Integer> playerTicks = new HashMap<>();

    private static void tickPlayer(class_3222 player) {
        if (!player.method_37908().method_27983().equals(ARCHIVE_DIM_KEY)) {
            playerTicks.remove(player.method_5667());
            return;
        }

        // ticks holds the value before this tick's increment, so the first archive tick sees 0.
        // The clip check below covers ticks 0 to 199, which is 10 seconds at 20 ticks per second.
        int ticks = playerTicks.getOrDefault(player.method_5667(), 0);
        playerTicks.put(player.method_5667(), ticks + 1);

        // keep the player slowed while in the archive
        player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, true));

        class_3218 world = (class_3218) player.method_37908();
        class_2338 playerPos = player.method_24515();

        // shortly after arrival, move the player out of any knowledge block they are stuck in
        if (ticks < 200 && !UntitledMod.debugDisableClipSafety && (world.method_8320(playerPos).method_27852(ModBlocks.KNOWLEDGE) ||
            world.method_8320(playerPos.method_10084()).method_27852(ModBlocks.KNOWLEDGE))) {

            // Radius r tests (2r+1)^2 columns at the player's y, so radius 1 to 3 makes 9 + 25 +
            // 49 = 83 tests, and inner cells are tested again. The first column with no knowledge
            // block at feet or head wins. If none is clear, the player stays put.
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
            // Only y is reset, to 2. x and z are kept.
            player.method_14251(world, player.method_23317(), 2.0, player.method_23321(), player.method_36454(), player.method_36455());
        }

        // fell through the floor
        if (player.method_23318() < -30.0) {
            // Roll for escape into the Overworld
            if (world.field_9229.method_43057() < 0.15f) {
                // If the overworld lookup returns null, the player stays below -30 and the roll
                // repeats next tick.
                class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
                if (overworld != null) {
                    // A spawn point in another dimension is not used for overworld coordinates.
                    class_2338 bed = class_1937.field_25179.equals(player.method_26281()) ? player.method_26280() : null;
                    if (bed != null) {
                        player.method_14251(overworld, bed.method_10263() + 0.5, bed.method_10264() + 0.5, bed.method_10260() + 0.5, player.method_36454(), player.method_36455());
                    } else {
                        class_2338 spawn = overworld.method_43126();
                        player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264() + 0.5, spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
                    }
                }
            } else {
                // Teleport to Archive Lower
                ArchiveLowerDimensionManager.teleportToArchiveLower(player);
            }
            // Leaving here skips the figure and process steps, because the player has just been
            // sent elsewhere.
            return;
        }

        // spawn the figure
        if (world.field_9229.method_43048(6000) == 0) {
            // A 1 in 6000 chance per tick, about once every 5 minutes on average.
            spawnArchivesFigure(player);
        }

        // Process handling
        var processes = world.method_18023(ModEntities.PROCESS, new class_238(player.method_24515()).method_1014(1000.0), e -> true);
        int totalProcesses = processes.size();

        ProcessEntity currentProcess = null;
        if (totalProcesses > 0) {
            currentProcess = processes.get(0);
            // despawn extraneous process entities so we don't have crowding
            for (int i = 1; i < totalProcesses; i++) {
                processes.get(i).method_31472();
            }
        }

        if (totalProcesses == 0) {
            // no processes so lets spawn one

            // 60 blocks away in a random direction
            double angle = Math.random() * Math.PI * 2;
            double dx = Math.cos(angle) * 60;
            double dz = Math.sin(angle) * 60;

            // Snap to odd grid coordinates
            int spawnX = (int) (player.method_23317() + dx);
            int spawnZ = (int) (player.method_23321() + dz);
            // Snapping always gives an odd magnitude. For example, 60.7 casts to 60 and becomes
            // 61. -60.7 casts to -60, becomes 61, then has its sign restored to -61. -0.4 casts to
            // 0, becomes 1, then -1.
            spawnX = (Math.abs(spawnX) / 2) * 2 + 1;
            spawnZ = (Math.abs(spawnZ) / 2) * 2 + 1;

            // restore the sign
            if (player.method_23317() + dx < 0) spawnX = -spawnX;
            if (player.method_23321() + dz < 0) spawnZ = -spawnZ;

            class_2338 spawnPos = new class_2338(spawnX, 2, spawnZ);
            ProcessEntity newProcess = ModEntities.PROCESS.method_5883(world);
            if (newProcess != null) {
                // The spawn uses the block position with no +0.5, unlike the recall below, which
                // centres the process in its cell.
                newProcess.method_5725(spawnPos, 0, 0);
                world.method_8649(newProcess);

            }
        } else {
            // bring the process back if it strays too far
            if (currentProcess != null) {

                // Beyond 200 blocks the process is moved back onto a 60-block ring, using the same
                // odd-grid snapping as a new spawn.
                float dist = currentProcess.method_5739(player);
                if (dist > 200.0f) {
                    // Teleport it to an empty grid cell (odd coordinates)
                    double angle = Math.random() * Math.PI * 2;
                    double dx = Math.cos(angle) * 60;
                    double dz = Math.sin(angle) * 60;

                    int spawnX = (int) (player.method_23317() + dx);
                    int spawnZ = (int) (player.method_23321() + dz);
                    spawnX = (Math.abs(spawnX) / 2) * 2 + 1;
                    spawnZ = (Math.abs(spawnZ) / 2) * 2 + 1;

                    if (player.method_23317() + dx < 0) spawnX = -spawnX;
                    if (player.method_23321() + dz < 0) spawnZ = -spawnZ;

                    currentProcess.method_20620(spawnX + 0.5, 2.0, spawnZ + 0.5);
                }
            }
        }
    }

    public static void spawnArchivesFigure(class_3222 player) {
        // The figure is placed 30 blocks opposite the horizontal part of the look direction,
        // turned by up to 90 degrees either way, then snapped to the odd grid at y 2.
        class_3218 world = (class_3218) player.method_37908();
        // Get player's look direction
        class_243 look = player.method_5828(1.0f);
        // Spawn 30 blocks behind the player
        class_243 behind = new class_243(look.field_1352, 0, look.field_1350).method_1029().method_1021(-30.0);

        // Add randomness (up to 90 degrees either way)
        double angleOffset = (world.field_9229.method_43058() - 0.5) * Math.PI;
        // (r - 0.5) * PI with r in [0, 1) gives an offset from -PI/2 up to PI/2.
        class_243 rotatedBehind = behind.method_1024((float) angleOffset);

        // Snap to grid
        int spawnX = (int) (player.method_23317() + rotatedBehind.field_1352);
        int spawnZ = (int) (player.method_23321() + rotatedBehind.field_1350);
        spawnX = (Math.abs(spawnX) / 2) * 2 + 1;
        spawnZ = (Math.abs(spawnZ) / 2) * 2 + 1;

        if (player.method_23317() + rotatedBehind.field_1352 < 0) spawnX = -spawnX;
        if (player.method_23321() + rotatedBehind.field_1350 < 0) spawnZ = -spawnZ;

        BlackoutEntity figure = ModEntities.BLACKOUT.method_5883(world);
        if (figure != null) {
            figure.method_5808(spawnX + 0.5, 2.0, spawnZ + 0.5, 0, 0);
            world.method_8649(figure);
        }
    }
}
