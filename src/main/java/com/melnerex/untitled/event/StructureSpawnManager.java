/*
 * Places a randomly chosen structure template near a player, drawn either from a general pool or
 * from a remnant pool. The remnant pool records each name it places so that name is not picked
 * again. Both entry points pick a name with the world's random source and search for a roughly
 * flat, solid spot within 100 blocks of the player. They then load the template from the
 * "untitled" namespace and place it. Remnant names are written to RemnantSavedData after
 * placement, so later calls choose only among names not yet recorded, and calls do nothing once
 * all three are recorded.
 */
package com.melnerex.untitled.event;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

public class StructureSpawnManager {

    /**
     * Names in this pool can repeat across calls, since nothing records which were placed.
     */
    private static final List<String> GENERAL_STRUCTURES = Arrays.asList(
            "book_house", "fence_structure", "chest_tree", "wood_tower",
            "glass_tower", "pillar1", "pillar2", "tower", "instruct_cross"
    );

    /**
     * A name found in RemnantSavedData.spawnedStructures is excluded from later picks.
     */
    private static final List<String> REMNANT_STRUCTURES = Arrays.asList(
            "crying_cross", "crying_pyramid", "crying_summon"
    );

    public static void spawnGeneralStructure(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        // The index is bounded by the list size, so each of the nine names can be drawn.
        String chosen = GENERAL_STRUCTURES.get(world.field_9229.method_43048(GENERAL_STRUCTURES.size()));
        // If no spot passes within the tries, nothing is placed and the call returns quietly.
        class_2338 spawnPos = findValidFlatSurface(world, playerPos, 100);

        if (spawnPos != null) {
            placeStructure(world, spawnPos, chosen);
        }
    }

    public static void spawnRemnantStructure(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        RemnantSavedData state = RemnantSavedData.getServerState(world.method_8503());

        // Filter out already spawned
        List<String> unspawned = REMNANT_STRUCTURES.stream()
                .filter(name -> !state.spawnedStructures.contains(name))
                .toList();

        if (unspawned.isEmpty()) return; // All spawned, fail silently

        // The pick is only among remaining names, so with one left it is always that one.
        String chosen = unspawned.get(world.field_9229.method_43048(unspawned.size()));
        class_2338 spawnPos = findValidFlatSurface(world, playerPos, 100);

        if (spawnPos != null) {
            placeStructure(world, spawnPos, chosen);
            // Recording happens only after a surface was found, so a failed search leaves the name
            // available for a later call.
            state.spawnedStructures.add(chosen);
            state.method_80();
        }
    }

    /**
     * Samples up to 200 random columns in a square around center and takes each one's surface
     * height. A column is accepted if all 25 columns of the 5x5 grid around it are within 2 blocks
     * of that height, and the block beneath it is neither air nor field_10382. The first accepted
     * column is returned, otherwise null.
     */
    private static class_2338 findValidFlatSurface(class_3218 world, class_2338 center, int radius) {
        for (int i = 0; i < 200; i++) { // Try up to 200 times to find a spot
            // The offset is a draw below 2*radius minus radius, so with radius 100 it spans
            // -100..99 from the center.
            int rx = center.method_10263() + (world.field_9229.method_43048(radius * 2) - radius);
            int rz = center.method_10260() + (world.field_9229.method_43048(radius * 2) - radius);
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13202, new class_2338(rx, 0, rz));

            // Ensure 2-block variation max by sampling a 5x5 grid roughly
            boolean isFlat = true;
            // For example, a base of 64 allows neighbours from 62 to 66; one at 67 rejects the
            // column and exits both loops.
            int baseHeight = surface.method_10264();
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 p = world.method_8598(class_2902.class_2903.field_13202, new class_2338(rx + dx, 0, rz + dz));
                    if (Math.abs(p.method_10264() - baseHeight) > 2) {
                        isFlat = false;
                        break;
                    }
                }
                if (!isFlat) break;
            }

            // method_10074 gives the block directly below the surface position, the one the
            // structure would rest on.
            if (isFlat && !world.method_8320(surface.method_10074()).method_26215() && !world.method_8320(surface.method_10074()).method_27852(class_2246.field_10382)) {
                return surface;
            }
        }
        return null;
    }

    private static void placeStructure(class_3218 world, class_2338 pos, String templateName) {
        // A template missing from the untitled namespace leaves the Optional empty, and the call
        // then does nothing.
        class_2960 id = new class_2960("untitled", templateName);
        class_3485 manager = world.method_14183();
        Optional<class_3499> optional = manager.method_15094(id);

        if (optional.isPresent()) {
            class_3499 template = optional.get();
            class_3492 placementData = new class_3492()
                    .method_15133(false); // Don't ignore entities

            // The same position is passed as both placement origin and pivot.
            template.method_15172(world, pos, pos, placementData, world.field_9229, 2);
        }
    }
}
