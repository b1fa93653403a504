package com.melnerex.untitled.event;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handles the trigger for the full Remnant completion payoff
 * (marks a boss fight as active and starts the culmination awakening event).
 */
public class RemnantCompleteManager {

    public static void trigger(class_3218 world, class_2338 pos, class_1309 attacker) {
        // Non-player attackers do nothing. The boss flag is set first, so remnant activations and
        // the weighted random teleport are refused while the event runs.
        if (attacker instanceof class_3222 attackerPlayer) {
            com.melnerex.untitled.event.BossFightManager.setBossActive(true);
            CulminationAwakeningManager.startEvent(attackerPlayer);
        }
    }
}
