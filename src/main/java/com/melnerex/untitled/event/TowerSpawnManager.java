/*
 * Places the untitled:tower template on the surface 15 blocks behind a player. It then waits for
 * that player to open and close a class_1707 container screen before spawning a BlackoutEntity 3
 * blocks behind them. startEvent places the template and sets the player's state to
 * WAITING_FOR_OPEN. The per-player tick moves the state to WAITING_FOR_CLOSE while such a screen
 * is open, and on a later tick when it is not, removes the state and spawns the entity. Any
 * class_1707 screen counts, wherever it was opened.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BlackoutEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1707;
import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

public class TowerSpawnManager {

    /**
     * Absence from playerStates means no sequence is running for that player.
     */
    private enum TowerState {
        WAITING_FOR_OPEN,
        WAITING_FOR_CLOSE
    }

    /**
     * Entries are removed only when the entity spawns, so a player who never opens a container
     * stays in WAITING_FOR_OPEN.
     */
    private static final Map<UUID, TowerState> playerStates = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    public static void startEvent(class_3222 player) {
        class_3218 world = player.method_51469();

        // The Y part is dropped and the vector renormalized so that pitch does not shorten the
        // offset; for example, looking along +X gives an offset of (-15, 0, 0).
        class_243 lookVec = player.method_5828(1.0f);
        // Flatten to XZ plane
        class_243 horizontalLookVec = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();
        // Spawn 15 blocks behind the player
        class_243 reverseLook = horizontalLookVec.method_1021(-15.0);

        // Find the block exactly 15 blocks behind the player
        class_2338 targetPos = class_2338.method_49638(player.method_19538().method_1019(reverseLook));

        // Find the actual surface Y level at that XZ position
        class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13202, targetPos);

        // Place straight "tower"
        class_3485 templateManager = world.method_14183();
        // When the template is missing, the player gets an error message and no state is set, so
        // the sequence never starts.
        Optional<class_3499> template = templateManager.method_15094(new class_2960("untitled", "tower"));

        if (template.isPresent()) {
            // The surface position is both origin and pivot, and the rotation and mirror are set
            // explicitly on the placement data.
            template.get().method_15172(world, surfacePos, surfacePos,
                    new class_3492().method_15123(class_2470.field_11467).method_15125(class_2415.field_11302).method_15133(false),
                    world.method_8409(), 2);

            player.method_7353(class_2561.method_43470("Triggered tower spawn."), false);
            // Set after placement, so calling startEvent again resets any running sequence to
            // WAITING_FOR_OPEN.
            playerStates.put(player.method_5667(), TowerState.WAITING_FOR_OPEN);
        } else {
            player.method_7353(class_2561.method_43470("Error: untitled:tower structure not found."), false);
        }
    }

    private static void tickPlayer(class_3222 player) {
        TowerState state = playerStates.get(player.method_5667());
        if (state == null) return;

        // The container screen handler for a chest is class_1707 (GenericContainerScreenHandler)
        boolean isViewingChest = player.field_7512 instanceof class_1707;

        // Each transition needs its own tick, so an open or close is only seen if the screen state
        // holds at an end-of-tick check.
        if (state == TowerState.WAITING_FOR_OPEN && isViewingChest) {
            playerStates.put(player.method_5667(), TowerState.WAITING_FOR_CLOSE);
        } else if (state == TowerState.WAITING_FOR_CLOSE && !isViewingChest) {
            playerStates.remove(player.method_5667());
            spawnBlackoutEntity(player);
        }
    }

    /**
     * Uses the same horizontal offset as startEvent at 3 blocks, walks down through air to the
     * first non-air block or the world bottom, and spawns one block above that.
     */
    private static void spawnBlackoutEntity(class_3222 player) {
        class_3218 world = player.method_51469();

        class_243 lookVec = player.method_5828(1.0f);
        class_243 horizontalLookVec = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();
        class_243 behind = horizontalLookVec.method_1021(-3.0);

        class_2338 targetPos = class_2338.method_49638(player.method_19538().method_1019(behind));

        // Find ground
        class_2338 spawnPos = targetPos;
        // Stops at the bottom Y; if the start is already solid, the loop does not run and the
        // entity spawns one block above the start.
        while (world.method_8320(spawnPos).method_26215() && spawnPos.method_10264() > world.method_31607()) {
            spawnPos = spawnPos.method_10074();
        }
        spawnPos = spawnPos.method_10084(); // Spawn directly above the floor

        BlackoutEntity blackout = ModEntities.BLACKOUT.method_5883(world);
        // If creation returns null, nothing spawns and the state has already been cleared.
        if (blackout != null) {
            blackout.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), 0f);
            // Limits of 360 degrees let the rotation turn fully toward the player in a single
            // call.
            blackout.method_5951(player, 360f, 360f); // Face the player
            blackout.method_5847(blackout.method_36454()); // Make sure head matches

            world.method_8649(blackout);
        }
    }
}
