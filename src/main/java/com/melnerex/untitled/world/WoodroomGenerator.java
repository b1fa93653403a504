/*
 * Builds a plank maze straight into a chunk during generation, column by column from y = 0 to y =
 * 6. Exit columns are cleared. Every other column takes a plank type from a jittered 48-block
 * grid, shifts toward dark oak near exits, and gets floor, ceiling, pillar-and-slot walls and
 * possibly a sign. Position-seeded Randoms fix plank regions and slot contents. One per-chunk
 * Random feeds the dark-oak, sign, rotation and message draws in column order, so any extra draw
 * shifts later columns.
 */
package com.melnerex.untitled.world;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_5281;

public class WoodroomGenerator {

    public static void generate(class_5281 region, class_2791 chunk) {
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        // Chunk coordinates times 16 give the world x and z of the chunk's first column.
        int cx = chunkX * 16;
        int cz = chunkZ * 16;

        // Multiplication binds tighter than XOR, so the per-chunk seed below is worldSeed ^
        // (chunkX * 12345) ^ (chunkZ * 67890).
        long worldSeed = region.method_8412();
        
        // Reusable mutable block position
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        
        // Per-chunk random
        Random rand = new Random(worldSeed ^ chunkX * 12345L ^ chunkZ * 67890L);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int ax = cx + x;
                int az = cz + z;

                // Exit columns are cleared through y = 6, floor and ceiling layers included, and
                // get no walls or signs.
                if (ExitHoleUtil.isExitHole(ax, az, 150, 0.05)) {
                    // Exit hole is cleared from level 0 to 6
                    for (int y = 0; y <= 6; y++) {
                        mutablePos.method_10103(ax, y, az);
                        chunk.method_12010(mutablePos, class_2246.field_10124.method_9564(), false);
                    }
                } else {
                    // Grid biome selection based on 48-block squares
                    double dist = ExitHoleUtil.getDistToNearestExit(ax, az, 150, 0.05);
                    
                    // Dividing by 48.0 and flooring keeps negatives in the right square: ax = 47
                    // gives 0, ax = 48 gives 1, and ax = -1 gives -1.
                    int nx = (int) Math.floor(ax / 48.0);
                    int nz = (int) Math.floor(az / 48.0);

                    // Slightly shift/blur biome coordinates using stable hashes
                    Random blendRand = new Random(worldSeed ^ ax * 3121L ^ az * 7132L);
                    // 40% of columns move their square by -1, 0 or +1 on each axis, since
                    // nextInt(3) - 1 spans those values; this roughens the 48-block borders and
                    // can drop a column of a neighbour's plank into a region.
                    if (blendRand.nextFloat() < 0.4f) {
                        nx += (blendRand.nextInt(3) - 1);
                        nz += (blendRand.nextInt(3) - 1);
                    }

                    // Seeded only by the grid square, so every column mapped to the same (nx, nz)
                    // gets the same plank.
                    Random biomeRand = new Random(worldSeed ^ nx * 192831L ^ nz * 751921L);
                    class_2248[] plankTypes = {
                        class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, // Oak x5
                        class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, class_2246.field_10161, // Oak x10
                        class_2246.field_9975, // Spruce
                        class_2246.field_10148, // Birch
                        class_2246.field_10334, // Jungle
                        class_2246.field_10218, // Acacia
                        class_2246.field_37577, // Mangrove
                        class_2246.field_42751  // Cherry
                    };
                    
                    // Sixteen entries with ten oak, so oak comes up 10 in 16 times and each other
                    // wood 1 in 16.
                    class_2248 baseBiomeBlock = plankTypes[biomeRand.nextInt(plankTypes.length)];
                    class_2680 basePlank = baseBiomeBlock.method_9564();

                    // Transition into Darkoak within 40 block radius of exits
                    if (dist < 40.0) {
                        // Linear from 1 at the exit to 0 at 40: dist = 10 gives 0.75. Only columns
                        // inside the radius take a draw from the per-chunk rand; baseBiomeBlock is
                        // replaced too, so doors and signs also switch to dark oak.
                        float darkChance = (float) ((40.0 - dist) / 40.0);
                        if (rand.nextFloat() < darkChance) {
                            baseBiomeBlock = class_2246.field_10075; // Darkoak Planks
                            basePlank = class_2246.field_10075.method_9564();
                        }
                    }

                    // Floor (y = 0)
                    mutablePos.method_10103(ax, 0, az);
                    chunk.method_12010(mutablePos, class_2246.field_9987.method_9564(), false);

                    // Base Planks (y = 1)
                    mutablePos.method_10103(ax, 1, az);
                    chunk.method_12010(mutablePos, basePlank, false);

                    // Empty Air (y = 2 to 4)
                    for (int y = 2; y <= 4; y++) {
                        mutablePos.method_10103(ax, y, az);
                        chunk.method_12010(mutablePos, class_2246.field_10124.method_9564(), false);
                    }

                    // Base Ceiling (y = 5: Matches Floor Pattern)
                    mutablePos.method_10103(ax, 5, az);
                    chunk.method_12010(mutablePos, basePlank, false);

                    // Ceiling (y = 6)
                    mutablePos.method_10103(ax, 6, az);
                    chunk.method_12010(mutablePos, class_2246.field_9987.method_9564(), false);

                    // Wall Structure
                    if (Math.abs(ax) % 2 == 0 && Math.abs(az) % 2 == 0) {
                        // Plank wall x and z divisible by 2
                        for (int y = 2; y <= 4; y++) {
                            // Columns with both coordinates even form a fixed lattice of
                            // full-height pillars; Math.abs makes the parity tests work for
                            // negative coordinates, where % alone would give -1.
                            mutablePos.method_10103(ax, y, az);
                            chunk.method_12010(mutablePos, basePlank, false);
                        }
                    } else if ((Math.abs(ax) % 2 == 0 && Math.abs(az) % 2 == 1) || (Math.abs(ax) % 2 == 1 && Math.abs(az) % 2 == 0)) {
                        // Slot walls where exactly one of x and z is odd
                        long slotSeed = worldSeed ^ ax * 31215L ^ az * 713214L;
                        // Slots between pillars depend only on position and world seed: r below
                        // 0.1 fills the slot with field_10033, r below 0.2 places a door, and the
                        // other 80% stay open.
                        Random slotRand = new Random(slotSeed);
                        float r = slotRand.nextFloat();

                        if (r < 0.1f) {
                            // 10% filled column
                            for (int y = 2; y <= 4; y++) {
                                mutablePos.method_10103(ax, y, az);
                                chunk.method_12010(mutablePos, class_2246.field_10033.method_9564(), false);
                            }
                        } else if (r < 0.2f) {
                            // 10% wooden door matching the planks
                            class_2248 doorBlock = getDoorForPlank(baseBiomeBlock);
                            
                            mutablePos.method_10103(ax, 2, az);
                            // field_10946 takes different values for the two door halves at y = 2
                            // and y = 3; the facing depends on which coordinate is odd, so each
                            // door turns with its slot's direction.
                            chunk.method_12010(mutablePos, doorBlock.method_9564()
                                    .method_11657(class_2323.field_10946, class_2756.field_12607)
                                    .method_11657(class_2323.field_10938, (Math.abs(ax) % 2 == 0) ? class_2350.field_11034 : class_2350.field_11043), false);
                                    
                            mutablePos.method_10103(ax, 3, az);
                            chunk.method_12010(mutablePos, doorBlock.method_9564()
                                    .method_11657(class_2323.field_10946, class_2756.field_12609)
                                    .method_11657(class_2323.field_10938, (Math.abs(ax) % 2 == 0) ? class_2350.field_11034 : class_2350.field_11043), false);

                            // Plank above the door
                            mutablePos.method_10103(ax, 4, az);
                            // The plank at y = 4 closes the gap above the two-block door.
                            chunk.method_12010(mutablePos, basePlank, false);
                        }
                    }

                    // Sparse signs in odd cells, between 3 and 40 blocks from an exit
                    if (Math.abs(ax) % 2 == 1 && Math.abs(az) % 2 == 1 && dist < 40.0 && dist > 3.0) {
                        // Sparse Sign Probability Scaling linearly from 0 at 40 to 15% at 0
                        double probability = ((40.0 - dist) / 40.0) * 0.15;
                        // At dist = 20 the chance is (20 / 40) * 0.15 = 0.075; the dist > 3 bound
                        // keeps signs off the columns nearest the exit center.
                        if (rand.nextDouble() < probability) {
                            // Place sign at y=2
                            mutablePos.method_10103(ax, 2, az);
                            class_2248 signType = getSignForPlank(baseBiomeBlock);
                            // The rotation draw and the message draw also come from the per-chunk
                            // rand.
                            class_2680 signState = signType.method_9564().method_11657(class_2508.field_11559, rand.nextInt(16)); // Random rotation 0-15
                            chunk.method_12010(mutablePos, signState, false);
                            
                            // Populate sign text with random horror/creepy quotes
                            class_2625 sign = new class_2625(mutablePos, signState);
                            String[] msgs = {"soul", "exit", "savior", "culmination", "free us"};
                            // The sign entity is built for the placed state, and its text gets the
                            // chosen message at index 1; a NullPointerException here is swallowed,
                            // so the entity is still added, only without the message.
                            try {
                                sign.method_49840(
                                    sign.method_49853().method_49857(1, class_2561.method_43470(msgs[rand.nextInt(msgs.length)])), 
                                    true
                                );
                            } catch (NullPointerException ignored) {}
                            chunk.method_12007(sign);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches by identity against each plank block; oak and anything unlisted fall through to the
     * oak door, and dark oak is reached only through the near-exit transition.
     */
    private static class_2248 getDoorForPlank(class_2248 plank) {
        if (plank == class_2246.field_9975) return class_2246.field_10521; // Spruce Door
        if (plank == class_2246.field_10148) return class_2246.field_10352; // Birch Door
        if (plank == class_2246.field_10334) return class_2246.field_10627; // Jungle Door
        if (plank == class_2246.field_10218) return class_2246.field_10232; // Acacia Door
        if (plank == class_2246.field_37577) return class_2246.field_37566; // Mangrove Door
        if (plank == class_2246.field_42751) return class_2246.field_42748; // Cherry Door
        if (plank == class_2246.field_10075) return class_2246.field_10403;  // Darkoak Door
        return class_2246.field_10149;                                       // Default Oak Door
    }

    /**
     * Maps the same plank set as getDoorForPlank, so a sign's wood always matches the doors of its
     * column.
     */
    private static class_2248 getSignForPlank(class_2248 plank) {
        if (plank == class_2246.field_9975) return class_2246.field_10411; // Spruce Sign
        if (plank == class_2246.field_10148) return class_2246.field_10231; // Birch Sign
        if (plank == class_2246.field_10334) return class_2246.field_10544; // Jungle Sign
        if (plank == class_2246.field_10218) return class_2246.field_10284; // Acacia Sign
        if (plank == class_2246.field_37577) return class_2246.field_37554; // Mangrove Sign
        if (plank == class_2246.field_42751) return class_2246.field_42735; // Cherry Sign
        if (plank == class_2246.field_10075) return class_2246.field_10330; // Darkoak Sign
        return class_2246.field_10121;                                       // Default Oak Sign
    }
}
