package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

/**
 * stopChase stops by the "corridor_chase" id with the same category that startChase plays in. This
 * ends overlapping plays together.
 */
public class ClientCorridorChaseManager {
    public static void startChase() {
        // We play the sound at the player's position with a large radius to ensure it's heard
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_17356(ModSounds.CORRIDOR_CHASE, net.minecraft.class_3419.field_15251, 5.0f, 1.0f);
        }
    }

    public static void stopChase() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client != null && client.method_1483() != null) {
            // Stop every playing corridor chase sound by its ID
            client.method_1483().method_4875(new net.minecraft.class_2960("untitled", "corridor_chase"), net.minecraft.class_3419.field_15251);
        }
    }
}
