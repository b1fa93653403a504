package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Manages the chamber dimension: entry 500-550 blocks from the origin, a rescue below y -40, and
 * collapsing the exit chest on each 256-block grid point once it is emptied.
 */
public class ChamberDimensionManager {

    // Track collapsed exits so we don't repeat animations or logic
    private static final Set<class_2338> collapsedExits = new HashSet<>();

    public static void register() {
        // Another world loaded in the same game starts with none collapsed.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> collapsedExits.clear());

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // This key must match the one built in teleportToChamber.
            class_5321<class_1937> chamberKey = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "chamber"));
            class_3218 chamber = server.method_3847(chamberKey);
            // While the chamber is not loaded, nothing below runs, including the fall rescue.
            if (chamber == null) return;

            // Collect players in chamber to check for nearby exits
            List<class_3222> playersInChamber = new ArrayList<>();

            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_37908().method_27983().equals(chamberKey)) {
                    playersInChamber.add(player);

                    // Fall through safety net
                    if (player.method_23318() < -40.0) {
                        // The rescued player no longer counts in playersInChamber, so their
                        // overworld place is not checked against the chamber's exits.
                        class_3218 overworld = server.method_3847(class_1937.field_25179);
                        if (overworld != null) {
                            class_2338 spawn = overworld.method_43126();
                            player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
                            playersInChamber.remove(player);
                        }
                    }
                }
            }

            // Check for Chest Collapse based on Player Proximity to Snapped Grid
            for (class_3222 player : playersInChamber) {
                class_2338 ppos = player.method_24515();

                // Snap player position to the nearest 256-block grid center
                int snapX = Math.round(ppos.method_10263() / 256.0F) * 256;
                int snapZ = Math.round(ppos.method_10260() / 256.0F) * 256;
                // The exit chest is expected at y 30 on every grid point.
                class_2338 targetExit = new class_2338(snapX, 30, snapZ);

                // Skip if already collapsed
                if (collapsedExits.contains(targetExit)) continue;

                // Check distance to the snapped center (tolerance of 12 blocks)
                if (Math.abs(ppos.method_10263() - snapX) <= 12 && Math.abs(ppos.method_10260() - snapZ) <= 12) {

                    class_2586 be = chamber.method_8321(targetExit);
                    if (be instanceof class_2595 chest) {

                        // Check if Chest is Empty
                        boolean isEmpty = true;
                        for (int i = 0; i < chest.method_5439(); i++) {
                            if (!chest.method_5438(i).method_7960()) {
                                isEmpty = false;
                                break;
                            }
                        }

                        if (isEmpty) {
                            // Check if any player is actively viewing a container screen
                            boolean anyChestOpen = false;
                            for (class_3222 p : playersInChamber) {
                                // An open screen for any player in the chamber holds back every
                                // collapse this tick, not only this one; the check repeats next
                                // tick.
                                if (p.field_7512 != p.field_7498) {
                                    anyChestOpen = true;
                                    break;
                                }
                            }

                            if (!anyChestOpen) {
                                // The exit is marked before anything is broken, so later players
                                // in the same loop skip it.
                                collapsedExits.add(targetExit);

                                // Remove the Chest
                                chamber.method_8501(targetExit, class_2246.field_10124.method_9564());

                                // Break a 21x21 area below the exit, opening it to the void
                                for (int x = -10; x <= 10; x++) {
                                    for (int z = -10; z <= 10; z++) {
                                        // Break the layer at y=29 without drops
                                        chamber.method_22352(new class_2338(snapX + x, 29, snapZ + z), false);

                                        // Clear the layer at y=28
                                        chamber.method_8501(new class_2338(snapX + x, 28, snapZ + z), class_2246.field_10124.method_9564());
                                    }
                                }

                                // Play Sound to nearby players
                                for (class_3222 p : playersInChamber) {
                                    // This is a squared distance, 100 squared; the sound plays at
                                    // each listener's own position.
                                    if (p.method_5649(snapX, 30.0, snapZ) < 10000.0) { // 100 blocks radius
                                        chamber.method_8396(null, p.method_24515(), class_3417.field_15152, class_3419.field_15256, 3.0F, 0.5F);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // --- Teleportation Method ---
    public static void teleportToChamber(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_5321<class_1937> chamberKey = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "chamber"));
        class_3218 chamber = server.method_3847(chamberKey);

        if (chamber != null) {
            // Calculate random angle
            double angle = Math.random() * Math.PI * 2;

            // Calculate random distance between 500 and 550 blocks
            double distance = 500 + (Math.random() * 50);

            // Calculate raw target coordinates
            double targetX = Math.cos(angle) * distance;
            double targetZ = Math.sin(angle) * distance;

            // Snap coordinates to the nearest 16-block multiple
            double snappedX = Math.round(targetX / 16.0) * 16.0;
            double snappedZ = Math.round(targetZ / 16.0) * 16.0;

            // Spawn at Y=30
            player.method_14251(chamber, snappedX + 0.5, 30.0, snappedZ + 0.5, player.method_36454(), player.method_36455());

            // Send the dimension entry message
            PermakillManager.sendDimensionEntryMessage(player, "");
        }
    }
}
