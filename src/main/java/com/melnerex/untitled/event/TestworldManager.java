/*
 * Runs a timed sequence for players sent into the test dimension. startEvent adjusts that
 * dimension's border around 0.5, 0.5 with size 64, teleports the player to 0.5, 7, 0.5, and
 * records the current server tick. The end-of-tick handler then works from the ticks elapsed since
 * that record. From 11 to 399 it converts non-air blocks in a cube around the player, at exactly
 * 400 it turns non-air blocks in a fixed area around the origin into signs, and at exactly 460 it
 * sends the player to the overworld surface at 0, 0 and drops the record.
 */
package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class TestworldManager {

    /**
     * Lookups with this key return null when the dimension is absent, which both the tick handler
     * and startEvent check for.
     */
    public static final class_5321<class_1937> TEST_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("untitled", "test")
    );

    /**
     * Keyed by player UUID and removed only at the tick-460 teleport; calling startEvent again
     * overwrites the start tick.
     */
    private static final Map<UUID, Long> activePlayers = new HashMap<>(); // Maps to the tick the event started

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long currentTick = server.method_3780();
            class_3218 testWorld = server.method_3847(TEST_DIM_KEY);
            if (testWorld == null) return;

            // Iterates over a copy because the tick-460 teleport takes the player out of this
            // world's list during the loop.
            for (class_3222 player : new ArrayList<>(testWorld.method_18456())) {
                if (activePlayers.containsKey(player.method_5667())) {
                    long startTick = activePlayers.get(player.method_5667());
                    // Phases use exact elapsed values and only players currently in this world are
                    // visited, so a player absent on tick 400 or 460 misses that step.
                    long elapsed = currentTick - startTick;

                    // Phase 1: ticks 11 to 399 - convert every non-air block around the player
                    if (elapsed < 400 && elapsed > 10) {
                        // The cube is recentred on the player's current block each tick, so it
                        // follows them as they move.
                        class_2338 pPos = player.method_24515();
                        for (int x = -10; x <= 10; x++) {
                            for (int y = -10; y <= 10; y++) {
                                for (int z = -10; z <= 10; z++) {
                                    class_2338 checkPos = pPos.method_10069(x, y, z);
                                    // Nothing at Y 6 or below is changed; for example, a player at
                                    // Y 7 with y offset -1 reaches Y 6 and that block is skipped.
                                    if (checkPos.method_10264() > 6) { // Stay at 7 and above
                                        class_2680 state = testWorld.method_8320(checkPos);
                                        // Blocks already of either target kind are skipped, so
                                        // they are not set again on every tick.
                                        if (!state.method_26215() && !state.method_27852(class_2246.field_10445) && !state.method_27852(class_2246.field_10121)) {
                                            testWorld.method_8652(checkPos, class_2246.field_10445.method_9564(), 3); // replace non-air, non-special blocks
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tick 400: turn every remaining block into a sign
                    if (elapsed == 400) {
                        // Absolute coordinates, not player-relative: x and z run -32..31 and y
                        // runs 7..19, which is 64*64*13 = 53,248 positions in one tick.
                        for (int x = -32; x < 32; x++) {
                            for (int z = -32; z < 32; z++) {
                                for (int y = 7; y < 20; y++) { // Whole area from 7 up to 20
                                    class_2338 pos = new class_2338(x, y, z);
                                    class_2680 state = testWorld.method_8320(pos);
                                    if (!state.method_26215()) {
                                        testWorld.method_8652(pos, class_2246.field_10121.method_9564(), 3);

                                        // The block entity is read after the block is set, so it
                                        // belongs to the newly placed sign.
                                        class_2586 blockEntity = testWorld.method_8321(pos);
                                        if (blockEntity instanceof class_2625 sign) {
                                            sign.method_49840(sign.method_49853()
                                                    .method_49857(0, class_2561.method_43470("testing"))
                                                    .method_49857(1, class_2561.method_43470("complete")), true);
                                            sign.method_5431();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tick 460: teleport back
                    if (elapsed == 460) {
                        // If the overworld is missing, the entry stays, and once elapsed passes
                        // 460 no phase fires for this player again.
                        class_3218 overworld = server.method_3847(class_1937.field_25179);
                        if (overworld != null) {
                            // Uses a different heightmap type than the other lookups in this
                            // package; the player lands centred on the block at the top of column
                            // 0, 0.
                            class_2338 topPos = overworld.method_8598(class_2902.class_2903.field_13203, new class_2338(0, 0, 0));
                            player.method_14251(overworld, topPos.method_10263() + 0.5, topPos.method_10264(), topPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
                            activePlayers.remove(player.method_5667());
                        }
                    }
                }
            }
        });
    }

    public static void startEvent(class_3222 player) {
        class_3218 testWorld = player.method_5682().method_3847(TEST_DIM_KEY);
        if (testWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'test' dimension: has the datapack been loaded?"), false);
            return;
        }
        // The border is set on every start, before the player arrives.
        testWorld.method_8621().method_11978(0.5, 0.5);
        testWorld.method_8621().method_11969(64.0);

        // Take them to the test dimension starting at 7
        player.method_14251(testWorld, 0.5, 7, 0.5, player.method_36454(), player.method_36455());

        // The start tick is stored after the teleport; phase 1 waits until more than 10 ticks have
        // passed.
        activePlayers.put(player.method_5667(), (long) player.method_5682().method_3780());
    }
}
