/*
 * Writes a forested surface into one chunk: ground from y 0 up to at most y 10, then trees, ground
 * plants, an occasional torch and rarely a structure template. Columns the exit-hole helper flags
 * are cleared to air, and each later step checks the helper to avoid them. One Random seeded from
 * the world seed and chunk coordinates drives the choices in a fixed order, so a chunk repeats for
 * a given seed, except the template placement, which uses the region's random. Later steps find
 * the ground by scanning down for the surface block, so the terrain must be written first.
 */
package com.melnerex.untitled.world;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5281;

public class DenseGenerator {
    /**
     * Block writes go into the chunk by world coordinates; only the template placement writes
     * through the region.
     */
    public static void generate(class_5281 region, class_2791 chunk) {
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        int cx = chunkX * 16;
        int cz = chunkZ * 16;

        long worldSeed = region.method_8412();
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Each chunk coordinate gets its own multiplier before the XOR, so neighbouring chunks get
        // different seeds.
        Random rand = new Random(worldSeed ^ (chunkX * 521845L) ^ (chunkZ * 184521L));

        // Terrain
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int ax = cx + lx;
                int az = cz + lz;

                // Every call to the helper in this method passes the same 200 and 0.02, so a
                // column's hole status agrees across all steps.
                boolean isHole = ExitHoleUtil.isExitHole(ax, az, 200, 0.02);

                if (!isHole) {
                    double nx = ax * 0.04;
                    double nz = az * 0.04;
                    // Three sine-cosine waves with amplitudes 2.5, 1.5 and 2.0 sum to at most ±6.
                    // Clamping to 0..6 flattens negatives, so the surface lies at y 4 to 10. At x
                    // = z = 0 only the middle term is nonzero, about -0.21, which rounds to 0 and
                    // gives y 4.
                    double noise = Math.sin(nx) * Math.cos(nz) * 2.5;
                    noise += Math.sin(nx * 1.5 + 4.1) * Math.cos(nz * 1.5 + 1.4) * 1.5;
                    noise += Math.sin(nx * 0.5) * Math.cos(nz * 0.5) * 2.0;
                    int yOffset = (int) Math.round(noise);
                    if (yOffset < 0) yOffset = 0;
                    if (yOffset > 6) yOffset = 6;
                    int surfaceY = 4 + yOffset;

                    pos.method_10103(ax, 0, az);
                    // The column is a bottom block at y 0, filler up to just below the surface,
                    // and on top the surface block that later steps search for.
                    chunk.method_12010(pos, class_2246.field_9987.method_9564(), false);

                    for (int y = 1; y < surfaceY; y++) {
                        pos.method_10103(ax, y, az);
                        chunk.method_12010(pos, class_2246.field_10566.method_9564(), false);
                    }

                    pos.method_10103(ax, surfaceY, az);
                    chunk.method_12010(pos, class_2246.field_10219.method_9564(), false);
                } else {
                    for (int y = 0; y < 20; y++) {
                        pos.method_10103(ax, y, az);
                        chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                    }
                }
            }
        }

        // Trees
        int numTrees = 12 + rand.nextInt(10);
        // Makes 12 to 21 tree attempts per chunk, each at a random column inside this chunk.
        for (int t = 0; t < numTrees; t++) {
            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int ax = cx + x;
            int az = cz + z;

            // Scans down from 15 to 4 for the surface block and builds on the block above it,
            // falling back to y 5 when none is found.
            int y = 5;
            for (int h = 15; h >= 4; h--) {
                pos.method_10103(ax, h, az);
                if (chunk.method_8320(pos).method_27852(class_2246.field_10219)) {
                    y = h + 1;
                    break;
                }
            }

            boolean nearHole = false;
            // A hole column within 4 blocks in x or z cancels the tree, even across chunk borders,
            // because the helper takes world coordinates.
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    if (ExitHoleUtil.isExitHole(ax + dx, az + dz, 200, 0.02)) {
                        nearHole = true;
                    }
                }
            }
            if (nearHole) continue;

            // Trunks are 8 to 10 tall and are drawn only for trees that pass the hole check, so
            // skipped trees consume fewer random values.
            int trunkHeight = 8 + rand.nextInt(3);
            for (int i = 0; i < trunkHeight; i++) {
                pos.method_10103(ax, y + i, az);
                chunk.method_12010(pos, class_2246.field_10431.method_9564(), false);
            }

            // The canopy is 7x7 and four layers tall, starting at the trunk's top block. Corner
            // columns always lose the top layer and lose lower layers on a coin flip, drawn only
            // at corners below the top; the centre is skipped only at layer 0, where the trunk is.
            int leafBase = y + trunkHeight - 1;
            for (int lx = -3; lx <= 3; lx++) {
                for (int lz = -3; lz <= 3; lz++) {
                    for (int ly = 0; ly <= 3; ly++) {
                        if (Math.abs(lx) == 3 && Math.abs(lz) == 3 && (ly == 3 || rand.nextBoolean())) continue;
                        if (lx == 0 && lz == 0 && ly < 1) continue;

                        int leafX = ax + lx;
                        int leafY = leafBase + ly;
                        int leafZ = az + lz;

                        // Leaves are clipped to this chunk and only fill air, so trunks and
                        // earlier leaves are never overwritten and trees near an edge lose their
                        // outside part.
                        if (leafX >= cx && leafX < cx + 16 && leafZ >= cz && leafZ < cz + 16) {
                            if (!ExitHoleUtil.isExitHole(leafX, leafZ, 200, 0.02)) {
                                pos.method_10103(leafX, leafY, leafZ);
                                if (chunk.method_8320(pos).method_26215()) {
                                    chunk.method_12010(pos, class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, true), false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Ground flora
        for (int i = 0; i < 40; i++) {
            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int ax = cx + x;
            int az = cz + z;

            // Makes forty plant attempts using the same surface scan. Plants only fill air, so a
            // spot on a trunk base or an existing plant is skipped.
            if (ExitHoleUtil.isExitHole(ax, az, 200, 0.02)) continue;

            int floraY = 5;
            for (int h = 15; h >= 4; h--) {
                pos.method_10103(ax, h, az);
                if (chunk.method_8320(pos).method_27852(class_2246.field_10219)) {
                    floraY = h + 1;
                    break;
                }
            }

            pos.method_10103(ax, floraY, az);
            if (chunk.method_8320(pos).method_26215()) {
                if (rand.nextBoolean()) {
                    chunk.method_12010(pos, class_2246.field_10479.method_9564(), false);
                } else {
                    chunk.method_12010(pos, class_2246.field_10112.method_9564(), false);
                }
            }
        }

        // Rare torches
        if (rand.nextInt(10) == 0) {
            // About one chunk in ten gets a single attempt, placing one of two blocks chosen by
            // coin flip.
            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int ax = cx + x;
            int az = cz + z;

            if (!ExitHoleUtil.isExitHole(ax, az, 200, 0.02)) {
                int floraY = 5;
                for (int h = 15; h >= 4; h--) {
                    pos.method_10103(ax, h, az);
                    if (chunk.method_8320(pos).method_27852(class_2246.field_10219)) {
                        floraY = h + 1;
                        break;
                    }
                }

                pos.method_10103(ax, floraY, az);
                if (chunk.method_8320(pos).method_26215()) {
                    if (rand.nextBoolean()) {
                        chunk.method_12010(pos, class_2246.field_10336.method_9564(), false);
                    } else {
                        chunk.method_12010(pos, class_2246.field_10523.method_9564(), false);
                    }
                }
            }
        }

        // Structures
        if (rand.nextFloat() < 0.02f) {
            // About 2% of chunks try one template, always at the chunk's centre column. The return
            // on a hole skips nothing else, since this is the last step.
            String[] structs = {
                "dense_fence_structure1",
                "dense_fence_structure2",
                "dense_fence1",
                "pillar1",
                "pillar2"
            };
            String chosen = structs[rand.nextInt(structs.length)];

            int x = 8;
            int z = 8;
            int ax = cx + x;
            int az = cz + z;

            if (ExitHoleUtil.isExitHole(ax, az, 200, 0.02)) return;

            int spawnY = 5;
            for (int h = 15; h >= 4; h--) {
                pos.method_10103(ax, h, az);
                if (chunk.method_8320(pos).method_27852(class_2246.field_10219)) {
                    spawnY = h + 1;
                    break;
                }
            }

            class_2960 id = new class_2960("untitled", chosen);
            class_3485 manager = region.method_8503().method_27727();
            // Looks up the template by id in the untitled namespace; when it is missing the
            // Optional is empty and nothing is placed.
            Optional<class_3499> optional = manager.method_15094(id);
            if (optional.isPresent()) {
                class_3499 template = optional.get();
                class_3492 placementData = new class_3492().method_15133(false);
                class_2338 placePos = new class_2338(ax, spawnY, az);
                // Passes the same position for both arguments and uses flag 2, with the region's
                // random rather than this chunk's rand.
                template.method_15172(region, placePos, placePos, placementData, region.method_8409(), 2);
            }
        }
    }
}
