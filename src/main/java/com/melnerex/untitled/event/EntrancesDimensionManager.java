/*
 * Manages the "untitled:entrances" dimension. A per-tick server callback counts how long that
 * world has had players in it. After 240 seconds of continuous occupancy it hands the first listed
 * player to LostSpawnManager.startLostDoorEntrance, once. teleportToEntrances moves a player to a
 * fixed spot there and rewrites a sign at (1, 1, 4) with two lines of text. The counter and flag
 * are static and shared by every player in the dimension, not kept per player.
 */
package com.melnerex.untitled.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8242;

public class EntrancesDimensionManager {

    public static final class_5321<class_1937> ENTRANCES_DIM_KEY =
            class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "entrances"));

    /**
     * Counts server ticks during which the dimension held at least one player. It goes back to 0
     * on the first tick the dimension is empty.
     */
    private static int ticksSinceEntry = 0;
    /**
     * Keeps the trigger from firing again until the dimension empties and resets it.
     */
    private static boolean pityTriggered = false;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Null when the dimension is absent. Each tick then does nothing and both counters
            // keep their values.
            class_3218 entrancesWorld = server.method_3847(ENTRANCES_DIM_KEY);
            if (entrancesWorld != null) {
                if (!entrancesWorld.method_18456().isEmpty()) {
                    ticksSinceEntry++;
                    // 240 * 20 = 4800 ticks, which is 240 seconds at the standard 20 ticks per
                    // second.
                    if (ticksSinceEntry >= 240 * 20 && !pityTriggered) {
                        pityTriggered = true;
                        // Only the first player in the list gets the event, even when several are
                        // present.
                        class_3222 p = entrancesWorld.method_18456().get(0);
                        LostSpawnManager.startLostDoorEntrance(p);
                    }
                } else {
                    ticksSinceEntry = 0;
                    pityTriggered = false;
                }
            }
        });
    }

    /**
     * Teleports the player to the dimension and places a sign.
     *
     * @param player   The target player.
     */
    public static void teleportToEntrances(class_3222 player) {
        class_3218 entrancesWorld = player.method_5682().method_3847(ENTRANCES_DIM_KEY);

        if (entrancesWorld == null) {
            // Without the dimension the player only gets this chat message, and no teleport or
            // sign change happens.
            player.method_7353(class_2561.method_43470("issue with loading 'entrances' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Places the player at the centre of block column (0, 0) at y 1.1, with yaw and pitch 0.
        player.method_14251(entrancesWorld, 0.5, 1.1, 0.5, 0, 0);
        PermakillManager.sendDimensionEntryMessage(player, "");

        entrancesWorld.method_22350(player.method_24515());

        class_2338 signPos = new class_2338(1, 1, 4);
        // The sign state has its rotation property set to 8 and is placed with flag 3.
        class_2680 signState = class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, 8);
        entrancesWorld.method_8652(signPos, signState, 3);

        class_2586 blockEntity = entrancesWorld.method_8321(signPos);
        // Text is written only if the block entity at the spot is a class_2625.
        if (blockEntity instanceof class_2625 sign) {
            class_8242 nextText = sign.method_49853()
                    .method_49857(0, class_2561.method_43470("One of these"))
                    .method_49857(1, class_2561.method_43470("is an exit."));

            sign.method_49840(nextText, true);
            sign.method_5431();
            // The same state is passed as old and new, so the only change announced is the new
            // sign text.
            entrancesWorld.method_8413(signPos, signState, signState, 3);
        }
    }
}
