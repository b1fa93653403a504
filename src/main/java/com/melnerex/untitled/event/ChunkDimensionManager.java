package com.melnerex.untitled.event;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Manages the chunk dimension: entry at the origin, return to the Overworld below y -10, and
 * random reshaping of the surface outside the player's view.
 */
public class ChunkDimensionManager {

    public static final class_5321<class_1937> CHUNK_DIM_KEY = class_5321.method_29179(class_7924.field_41223,
            new class_2960("untitled", "chunk"));

    // Players falling back into the Overworld after leaving through the void
    private static final Set<UUID> fallingPlayers = new HashSet<>();
    private static final Random rand = new Random(); // For terrain generation

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    public static void teleportToChunk(class_3222 player) {
        class_3218 chunkWorld = player.method_5682().method_3847(CHUNK_DIM_KEY);
        if (chunkWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'chunk' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Consistent spawn at the origin, just above the surface layer
        player.method_14251(chunkWorld, 0.0, 22.0, 0.0,
                player.method_36454(), player.method_36455());

        PermakillManager.sendDimensionEntryMessage(player,
                "<h$#[ \u00a5\u00a7\u00c6\u00a2\u00be \u00d5\u00d0\u00da \u2039\u203a\u00a8\u2021\u00b0\u00b7P K> repair");
    }

    private static void tickPlayer(class_3222 player) {
        // --- Handle Short Fall (Void Fall) ---
        if (fallingPlayers.contains(player.method_5667())) {
            player.field_6017 = 0.0F;
            if (player.method_24828() || player.method_5816()) {
                fallingPlayers.remove(player.method_5667());
            }
        }

        // --- Dimension Check ---
        if (!player.method_37908().method_27983().equals(CHUNK_DIM_KEY)) return;

        // --- Void Fall Check (Return to Overworld) ---
        if (player.method_23318() < -10.0) {
            class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
            if (overworld != null) {
                // X and Z are kept and the player arrives at y 250; fallingPlayers then keeps the
                // short fall handling running each tick until they land.
                player.method_14251(overworld, player.method_23317(), 250.0, player.method_23321(),
                        player.method_36454(), player.method_36455());
                fallingPlayers.add(player.method_5667());
            }
            return; // Stop processing terrain generation after leaving
        }

        // --- Terrain Generation Logic ---
        class_3218 world = (class_3218) player.method_37908();

        // Block coordinates of the player, so the edits follow them as they move
        int cx = player.method_31477();
        int cz = player.method_31479();

        // Attempt generation every tick, but limit iterations for performance
        for (int i = 0; i < 5; i++) { // Attempt 5 generations per tick
            // Select a random block column within +/- 50 blocks
            int rx = cx + rand.nextInt(100) - 50;
            int rz = cz + rand.nextInt(100) - 50;

            // Skip columns within 10 blocks of the player on both axes
            if (Math.abs(rx - cx) < 10 && Math.abs(rz - cz) < 10) continue;

            // Line-of-sight check: if player is looking at it, skip
            class_243 toBlock = new class_243(rx - player.method_23317(), 0.0, rz - player.method_23321()).method_1029();
            class_243 look = player.method_5828(1.0F);
            class_243 lookFlat = new class_243(look.field_1352, 0.0, look.field_1350).method_1029(); // Flattened player look

            // A positive dot product means the column lies within 90 degrees of the flat look
            // direction; only columns beside or behind the player change.
            if (lookFlat.method_1026(toBlock) > 0.0) { // If player is generally looking toward that area, skip generation
                continue;
            }

            // Sample the surface layer at y=21
            class_2338 testPos = new class_2338(rx, 21, rz);

            // An edge between surface air and a surface grass block anchors the change
            class_2338 surfaceAir = null;
            class_2338 surfaceSolid = null;

            // There are two anchors: surface air next to grass (used for extending), or grass next
            // to a column empty at both y 21 and y 0 (used for carving).
            if (world.method_8320(testPos).method_26215()) {
                class_2338[] neighbors = {testPos.method_10095(), testPos.method_10072(),
                        testPos.method_10078(), testPos.method_10067()};
                for (class_2338 n : neighbors) {
                    if (world.method_8320(n).method_27852(class_2246.field_10219)) {
                        surfaceAir = testPos;
                        surfaceSolid = n;
                        break;
                    }
                }
            } else if (world.method_8320(testPos).method_27852(class_2246.field_10219)) {
                class_2338[] neighbors = {testPos.method_10095(), testPos.method_10072(),
                        testPos.method_10078(), testPos.method_10067()};
                for (class_2338 n : neighbors) {
                    // Air at the surface and at the bottom of the column (y=0)
                    if (world.method_8320(n).method_26215() && world.method_8320(n.method_10087(21)).method_26215()) {
                        surfaceSolid = testPos;
                        surfaceAir = n;
                        break;
                    }
                }
            }

            if (surfaceAir == null || surfaceSolid == null) continue;

            // The side of the square is 2..5, placed from the anchor with non-negative dx and dz.
            int width = 2 + rand.nextInt(4);
            // Height 20 fills y 1..20 exactly up to the grass at y 21; keep the two in step.
            int height = 20;

            // Carving and extending are equally likely on each attempt.
            if (rand.nextBoolean()) {
                // Carve: clear whole columns under grass blocks from Y=0 to Y=21
                for (int dx = 0; dx < width; dx++) {
                    for (int dz = 0; dz < width; dz++) {
                        class_2338 solidBlock = surfaceSolid.method_10069(dx, 0, dz);
                        if (world.method_8320(solidBlock).method_27852(class_2246.field_10219)) {
                            // The whole column from y 0 to y 21 is cleared, and only where y 21 is
                            // grass.
                            for (int y = 0; y <= 21; y++) {
                                world.method_8652(new class_2338(solidBlock.method_10263(), y, solidBlock.method_10260()),
                                        class_2246.field_10124.method_9564(), 2);
                            }
                        }
                    }
                }
            } else {
                // Extend: build full columns over empty spots
                for (int dx = 0; dx < width; dx++) {
                    for (int dz = 0; dz < width; dz++) {
                        class_2338 airBlock = surfaceAir.method_10069(dx, 0, dz);
                        // Only columns empty at both y 21 and y 0 are built, so partly filled
                        // columns are never overwritten.
                        if (world.method_8320(airBlock).method_26215() && world.method_8320(airBlock.method_10087(21)).method_26215()) {
                            // Bottom block at Y=0
                            world.method_8652(new class_2338(airBlock.method_10263(), 0, airBlock.method_10260()), class_2246.field_9987.method_9564(), 2);

                            // Fill from Y=1 up to Y=20
                            for (int y = 1; y <= height; y++) {
                                world.method_8652(new class_2338(airBlock.method_10263(), y, airBlock.method_10260()),
                                        class_2246.field_10566.method_9564(), 2);
                            }

                            // Surface grass block at Y=21
                            world.method_8652(new class_2338(airBlock.method_10263(), 21, airBlock.method_10260()), class_2246.field_10219.method_9564(), 2);
                        }
                    }
                }
            }
        }
    }
}
