/*
 * Activates a remnant at most once per dimension, remembered across saves through
 * RemnantSavedData. The checks run in order: a client world or an active boss fight returns
 * silently; a player whose genocide flag is set and whose timer has run out is refused; dimensions
 * outside the untitled namespace are refused; dimensions already recorded are refused. Only after
 * all pass is the dimension recorded and flagged for saving, then the block is set and the player
 * gets a short effect, lightning, a sound and particles.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.block.ModBlocks;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Full activation logic for Remnant blocks.
 * Only runs server-side. Marks the dimension as activated in the saved data
 * to prevent duplicate trigger.
 */
public class RemnantActivationManager {

    /**
     * Empty body, so calling it during setup has no effect.
     */
    public static void register() {
        // Nothing to register.
    }

    public static void tryActivate(class_3218 world, class_2338 pos, class_3222 player) {
        class_2960 dimId = world.method_27983().method_29177();
        
        // The dimension ID is read before this check but is not used until the namespace test.
        if (world.method_8608() || BossFightManager.isBossActive()) return; // Server side only, and not during a boss fight

        // Soul check
        com.melnerex.untitled.event.PlayerProgressionState progState =
            com.melnerex.untitled.event.PlayerProgressionState.getServerState(world.method_8503());
        com.melnerex.untitled.event.PlayerProgressionState.PlayerData pData =
            progState.getPlayerData(player.method_5667());
        // Refuses only when genocide has been triggered and its timer is at or below zero; a
        // positive timer still allows activation.
        if (pData != null && pData.genocideTriggered && pData.genocideTimer <= 0) {
            player.method_7353(
                class_2561.method_43470("There is no soul for this remnant."), true);
            return;
        }

        if (!dimId.method_12836().equals("untitled")) {
            player.method_7353(class_2561.method_43470("You cannot activate a remnant here."), true);
            return;
        }

        RemnantSavedData state = RemnantSavedData.getServerState(world.method_8503());
        // The stored key is the full identifier string, namespace and path together.
        if (state.activatedDimensions.contains(dimId.toString())) {
            player.method_7353(class_2561.method_43470("A remnant was already activated here."), true);
            return;
        }

        // Mark as activated
        state.activatedDimensions.add(dimId.toString());
        // Flags the saved state as changed so the new entry is written on the next save; adding to
        // the set alone does not do that.
        state.method_80();

        // Set the block to activated state
        world.method_8652(pos, ModBlocks.REMNANT.method_9564(), 3);

        // Brief status effect on the player
        player.method_6092(new class_1293(
            class_1294.field_38092, 40, 0, false, false, true));

        // Lightning strike
        class_1538 lightning = class_1299.field_6112.method_5883(world);
        // If the entity cannot be created, the lightning is skipped while the sound and particles
        // still play.
        if (lightning != null) {
            lightning.method_29498(true);
            lightning.method_29495(class_243.method_24955(pos));
            world.method_8649(lightning);
        }

        // Sound
        world.method_8396(null, pos, class_3417.field_14726, class_3419.field_15245, 1.0f, 1.0f);

        // Particles
        world.method_14199(class_2398.field_11215,
            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 80, 0.8, 0.8, 0.8, 0.1);
        // Second burst from the same block centre: 80 particles again, with a wider spread of 1.5
        // and a faster speed of 0.5 than the first.
        world.method_14199(class_2398.field_11215,
            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 80, 1.5, 1.5, 1.5, 0.5);
    }
}
