/*
 * Builds one chunk of a low, capped tunnel maze from the world seed and the chunk position, so a
 * chunk comes out the same whenever it is generated and in whatever order. generate first fills
 * every column with a bedrock-capped stone layer, then lays down a room or hub, tunnels, vines,
 * rare jogged side tunnels, nooks, exit-hole shafts and a sign, each pass overwriting what the
 * earlier ones left. getEdge and getSketchyEdge key each boundary on the lower-coordinate chunk of
 * the pair, so the two chunks on either side reach the same answer. Two seeded streams, blockRand
 * and nodeRand, are drawn in a fixed order, so moving or adding a draw changes the layout.
 */
package com.melnerex.untitled.world;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2508;
import net.minecraft.class_2541;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2791;
import net.minecraft.class_5281;

/**
 * Has no fields of its own; the result of generate depends only on the seed, the chunk position
 * and what ExitHoleUtil returns, so calls for different chunks do not affect each other.
 */
public class DepthsGenerator {
    public static void generate(class_5281 region, class_2791 chunk) {
        // These are chunk coordinates, not block coordinates; the lines below multiply by 16, so
        // chunk -3 starts at block x -48 and covers -48 to -33.
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        int cx = chunkX * 16;
        int cz = chunkZ * 16;

        // Every hash in this class starts from this seed, so the same world seed rebuilds the same
        // layout.
        long worldSeed = region.method_8412();
        
        // Fill the whole chunk: bedrock floor and ceiling, stone with scattered rocks in between
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Seeded from the seed and chunk only; the rock scatter draws from it first and the vine
        // pass later, so changing how many draws the fill makes shifts every vine in the chunk.
        Random blockRand = new Random(worldSeed ^ (chunkX * 12345L) ^ (chunkZ * 67890L));
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int ax = cx + x;
                int az = cz + z;
                
                // Floor
                pos.method_10103(ax, 0, az);
                chunk.method_12010(pos, class_2246.field_9987.method_9564(), false); // bedrock
                
                // Stone with scattered rocks up to y=5
                for (int y = 1; y <= 5; y++) {
                    pos.method_10103(ax, y, az);
                    class_2680 state = class_2246.field_10340.method_9564();
                    // One draw per cell: below 0.2 gives the first alternative (20%), 0.2 up to
                    // 0.35 gives the second (15%), and the rest keep the base state (65%); for
                    // example r = 0.3 picks the second.
                    float r = blockRand.nextFloat();
                    if (r < 0.2f) {
                        state = class_2246.field_10445.method_9564();
                    } else if (r < 0.35f) {
                        state = class_2246.field_9989.method_9564();
                    }
                    
                    chunk.method_12010(pos, state, false);
                }
                
                // Ceiling
                pos.method_10103(ax, 6, az);
                // Uses the same state as the floor, so the layer from y 1 to 5 is closed above and
                // below.
                chunk.method_12010(pos, class_2246.field_9987.method_9564(), false);
                
                // Fill up air above ceiling
                for (int y = 7; y < 16; y++) {
                    // Columns y 7 to 15 are written as air even if the chunk held something there.
                    pos.method_10103(ax, y, az);
                    chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                }
            }
        }

        // Room/Edge generator logic
        Random nodeRand = new Random(worldSeed ^ (chunkX * 987111L) ^ (chunkZ * 321555L));
        // nodeRand is drawn in a fixed order: this room test, the room torch (rooms only), the
        // north and east torch tests, every carveSketchy call, the nooks and the sign; adding or
        // moving a draw changes everything after it.
        boolean isRoom = nodeRand.nextFloat() < 0.20f; // 20% chance of being a room
                
        // More torches when this chunk is close to an exit hole
        double distToExit = ExitHoleUtil.getDistToNearestExit(cx + 8, cz + 8, 400);
        // Scales every torch chance, with the distance taken from the chunk centre cx + 8, cz + 8:
        // near an exit the room torch chance is 0.5 × 5 = 2.5, so it always appears, and a tunnel
        // torch gets 0.1 × 5 = 0.5; farther out these fall to 0.1 and 0.02.
        float torchMult = distToExit < 40.0 ? 5.0f : 0.2f;
        
        // Edge booleans based on world seed and chunk
        // A neighbour closed on all four edges opens its east and south ones (below), so the
        // edge it shares with this chunk is open here too.
        boolean connectNorth = getEdge(worldSeed, chunkX, chunkZ - 1, false) || isClosed(worldSeed, chunkX, chunkZ - 1); // edge shared with z-1
        // Passes this chunk's own coordinates, the same call the chunk at z + 1 makes for its
        // north edge, so both sides agree on whether the boundary is open.
        boolean connectSouth = getEdge(worldSeed, chunkX, chunkZ, false);     // edge shared with z+1
        boolean connectWest  = getEdge(worldSeed, chunkX - 1, chunkZ, true) || isClosed(worldSeed, chunkX - 1, chunkZ);  // edge shared with x-1
        boolean connectEast  = getEdge(worldSeed, chunkX, chunkZ, true);      // edge shared with x+1

        // Ensure at least one connection exists
        if (isClosed(worldSeed, chunkX, chunkZ)) {
            connectEast = true;
            connectSouth = true;
        }
        
        // Carve out blocks to form the room and connecting tunnels
        if (isRoom) {
            // Large 6x6 room
            for (int x = 5; x <= 10; x++) {
                for (int z = 5; z <= 10; z++) {
                    // Clears columns 5 to 10 on both axes at y 2 to 4; this contains the hub cells
                    // 7 and 8, so tunnels still join a room.
                    carve(chunk, cx, cz, pos, x, z);
                }
            }
            // Room torch
            if (nodeRand.nextFloat() < 0.5f * torchMult) {
                // Local (6, 2, 6) lies inside the room, so the torch goes into a cell the carve
                // just cleared.
                pos.method_10103(cx + 6, 2, cz + 6);
                chunk.method_12010(pos, class_2246.field_10336.method_9564(), false); // torch
            }
        } else {
            // Small 2x2 hub
            for (int x = 7; x <= 8; x++) {
                // Uses columns 7 and 8 on both axes, the same two rows every tunnel below uses, so
                // any open tunnel meets this hub.
                for (int z = 7; z <= 8; z++) {
                    carve(chunk, cx, cz, pos, x, z);
                }
            }
        }
        
        // Carve tunnels in each open direction
        if (connectNorth) {
            // Runs from the chunk edge at z = 0 in to the hub; the neighbour's south tunnel runs
            // out to its z = 15, so the two meet across the boundary.
            for (int z = 0; z <= 7; z++) {
                carve(chunk, cx, cz, pos, 7, z);
                carve(chunk, cx, cz, pos, 8, z);
            }
            // Only the north and east tunnels draw a torch chance, so which edges are open changes
            // how many nodeRand draws come before the later passes.
            if (nodeRand.nextFloat() < 0.1f * torchMult) {
                // Local (6, 2, 4) is one column west of the tunnel and one row north of the room
                // area, so the torch takes the place of a wall cell.
                pos.method_10103(cx + 6, 2, cz + 4);
                chunk.method_12010(pos, class_2246.field_10336.method_9564(), false);
            }
        }
        if (connectSouth) {
            for (int z = 8; z <= 15; z++) {
                carve(chunk, cx, cz, pos, 7, z);
                carve(chunk, cx, cz, pos, 8, z);
            }
        }
        if (connectWest) {
            for (int x = 0; x <= 7; x++) {
                carve(chunk, cx, cz, pos, x, 7);
                carve(chunk, cx, cz, pos, x, 8);
            }
        }
        if (connectEast) {
            for (int x = 8; x <= 15; x++) {
                carve(chunk, cx, cz, pos, x, 7);
                carve(chunk, cx, cz, pos, x, 8);
            }
            if (nodeRand.nextFloat() < 0.1f * torchMult) {
                // Local (12, 2, 6) is one row north of the tunnel rows 7 and 8, so this torch also
                // takes the place of a wall cell beside the tunnel.
                pos.method_10103(cx + 12, 2, cz + 6);
                chunk.method_12010(pos, class_2246.field_10336.method_9564(), false);
            }
        }

        // Vines on open air next to solid walls
        for (int x = 1; x < 15; x++) {
            for (int z = 1; z < 15; z++) {
                int ax = cx + x;
                int az = cz + z;
                
                for (int y = 2; y <= 4; y++) {
                    pos.method_10103(ax, y, az);
                    // Only air cells in the walkable band y 2 to 4 can take a vine, and 15% of
                    // those try.
                    if (chunk.method_8320(pos).method_26215()) {
                        if (blockRand.nextFloat() < 0.15f) {
                            // East
                            pos.method_10103(ax + 1, y, az);
                            // A side counts as solid when the neighbour is not air and also passes
                            // the second state test.
                            boolean eastSolid = !chunk.method_8320(pos).method_26215() && (chunk.method_8320(pos).method_26234(chunk, pos));
                            // West
                            pos.method_10103(ax - 1, y, az);
                            boolean westSolid = !chunk.method_8320(pos).method_26215() && (chunk.method_8320(pos).method_26234(chunk, pos));
                            // South
                            pos.method_10103(ax, y, az + 1);
                            boolean southSolid = !chunk.method_8320(pos).method_26215() && (chunk.method_8320(pos).method_26234(chunk, pos));
                            // North
                            pos.method_10103(ax, y, az - 1);
                            boolean northSolid = !chunk.method_8320(pos).method_26215() && (chunk.method_8320(pos).method_26234(chunk, pos));
                            
                            // pos was moved for the four neighbour reads; without this reset the
                            // vine would be written onto the last neighbour read.
                            pos.method_10103(ax, y, az);
                            // Sides are tried east, west, south, north; each solid side still
                            // needs a coin flip, the first success wins, and a cell with solid
                            // sides can end up with no vine. A flip is drawn only for solid sides,
                            // so the number of blockRand draws varies.
                            if (eastSolid && blockRand.nextBoolean()) {
                                chunk.method_12010(pos, class_2246.field_10597.method_9564().method_11657(class_2541.field_11702, true), false);
                            } else if (westSolid && blockRand.nextBoolean()) {
                                chunk.method_12010(pos, class_2246.field_10597.method_9564().method_11657(class_2541.field_11696, true), false);
                            } else if (southSolid && blockRand.nextBoolean()) {
                                chunk.method_12010(pos, class_2246.field_10597.method_9564().method_11657(class_2541.field_11699, true), false);
                            } else if (northSolid && blockRand.nextBoolean()) {
                                chunk.method_12010(pos, class_2246.field_10597.method_9564().method_11657(class_2541.field_11706, true), false);
                            }
                        }
                    }
                }
            }
        }

        // Sketchy Overhangs & Uneven Terrain
        boolean sketchyEast = getSketchyEdge(worldSeed, chunkX, chunkZ, true);
        // Keyed like the tunnel edges: west uses chunkX - 1 and north uses chunkZ - 1, so the
        // chunk across each boundary tests the same hash for its east or south edge.
        boolean sketchyWest = getSketchyEdge(worldSeed, chunkX - 1, chunkZ, true);
        boolean sketchySouth = getSketchyEdge(worldSeed, chunkX, chunkZ, false);
        boolean sketchyNorth = getSketchyEdge(worldSeed, chunkX, chunkZ - 1, false);

        if (sketchyEast) {
            // offset is the z row this side tunnel runs along, 2 to 4 or 11 to 13, and is shared
            // with the chunk to the east.
            int offset = getSketchyOffset(worldSeed, chunkX, chunkZ, true);
            // The next chunk east builds this same hash in its west branch with chunkX - 1 and
            // draws from it in the same order, so both halves jog the same way.
            long hash = worldSeed ^ chunkX ^ chunkZ ^ 0x6FL;
            Random jogRand = new Random(hash);
            if (jogRand.nextFloat() < 0.4f) {
                // Worked case: with offset 3 and zOff 1 the loop carves row 3 for x 8 to 10, both
                // rows at x 10, row 4 for x 11 to 13, both rows at x 14, and row 3 at x 15, so the
                // step stays connected.
                int zOff = jogRand.nextBoolean() ? 1 : -1;
                for (int x = 8; x <= 15; x++) {
                    int actualZ = (x > 10 && x < 14) ? offset + zOff : offset;
                    // carveSketchy draws from nodeRand, so every call here moves the later
                    // nodeRand results.
                    carveSketchy(chunk, cx, cz, pos, x, actualZ, nodeRand);
                    if (x == 10 || x == 14) {
                        carveSketchy(chunk, cx, cz, pos, x, offset + zOff, nodeRand);
                    }
                }
            } else {
                for (int x = 8; x <= 15; x++) {
                    carveSketchy(chunk, cx, cz, pos, x, offset, nodeRand);
                }
            }
        }
        if (sketchyWest) {
            int offset = getSketchyOffset(worldSeed, chunkX - 1, chunkZ, true);
            long hash = worldSeed ^ (chunkX - 1) ^ chunkZ ^ 0x6FL;
            Random jogRand = new Random(hash);
            if (jogRand.nextFloat() < 0.4f) {
                int zOff = jogRand.nextBoolean() ? 1 : -1;
                for (int x = 0; x <= 7; x++) {
                    // The west half steps aside at x 2 to 4 and carves both rows at x 1 and 5,
                    // mirroring the east half's 11 to 13 with 10 and 14.
                    int actualZ = (x > 1 && x < 5) ? offset + zOff : offset;
                    carveSketchy(chunk, cx, cz, pos, x, actualZ, nodeRand);
                    if (x == 1 || x == 5) {
                        carveSketchy(chunk, cx, cz, pos, x, offset + zOff, nodeRand);
                    }
                }
            } else {
                for (int x = 0; x <= 7; x++) {
                    carveSketchy(chunk, cx, cz, pos, x, offset, nodeRand);
                }
            }
        }
        if (sketchySouth) {
            int offset = getSketchyOffset(worldSeed, chunkX, chunkZ, false);
            // The same scheme for the z boundary with a different constant, so jogs across the two
            // kinds of boundary are drawn independently; here offset is an x column.
            long hash = worldSeed ^ chunkX ^ chunkZ ^ 0xDEL;
            Random jogRand = new Random(hash);
            if (jogRand.nextFloat() < 0.4f) {
                int xOff = jogRand.nextBoolean() ? 1 : -1;
                for (int z = 8; z <= 15; z++) {
                    int actualX = (z > 10 && z < 14) ? offset + xOff : offset;
                    carveSketchy(chunk, cx, cz, pos, actualX, z, nodeRand);
                    if (z == 10 || z == 14) {
                        carveSketchy(chunk, cx, cz, pos, offset + xOff, z, nodeRand);
                    }
                }
            } else {
                for (int z = 8; z <= 15; z++) {
                    carveSketchy(chunk, cx, cz, pos, offset, z, nodeRand);
                }
            }
        }
        if (sketchyNorth) {
            int offset = getSketchyOffset(worldSeed, chunkX, chunkZ - 1, false);
            // Rebuilds the hash of the chunk at z - 1, matching that chunk's south branch.
            long hash = worldSeed ^ chunkX ^ (chunkZ - 1) ^ 0xDEL;
            Random jogRand = new Random(hash);
            if (jogRand.nextFloat() < 0.4f) {
                int xOff = jogRand.nextBoolean() ? 1 : -1;
                for (int z = 0; z <= 7; z++) {
                    int actualX = (z > 1 && z < 5) ? offset + xOff : offset;
                    carveSketchy(chunk, cx, cz, pos, actualX, z, nodeRand);
                    if (z == 1 || z == 5) {
                        carveSketchy(chunk, cx, cz, pos, offset + xOff, z, nodeRand);
                    }
                }
            } else {
                for (int z = 0; z <= 7; z++) {
                    carveSketchy(chunk, cx, cz, pos, offset, z, nodeRand);
                }
            }
        }

        // Local half-cave / nook origins inside the chunk
        if (nodeRand.nextFloat() < 0.25f) {
            int numLocal = 1 + nodeRand.nextInt(2);
            for (int i = 0; i < numLocal; i++) {
                int qx = nodeRand.nextBoolean() ? 2 + nodeRand.nextInt(3) : 11 + nodeRand.nextInt(3);
                int qz = nodeRand.nextBoolean() ? 2 + nodeRand.nextInt(3) : 11 + nodeRand.nextInt(3);
                
                // 70% of nooks carve both arms to form an L; the rest carve one arm chosen by a
                // coin flip.
                if (nodeRand.nextFloat() < 0.7f) {
                    // Worked case: qx = 3, qz = 12 carves row 12 for x 3 to 6 and column 3 for z 9
                    // to 12; the 7 and 8 cells are skipped, so the central cells stay as the
                    // earlier passes left them.
                    int startX = Math.min(qx, 7);
                    int endX = Math.max(qx, 8);
                    for (int x = startX; x <= endX; x++) {
                        if (x != 7 && x != 8) {
                            carveSketchy(chunk, cx, cz, pos, x, qz, nodeRand);
                        }
                    }
                    int startZ = Math.min(qz, 7);
                    int endZ = Math.max(qz, 8);
                    for (int z = startZ; z <= endZ; z++) {
                        if (z != 7 && z != 8) {
                            carveSketchy(chunk, cx, cz, pos, qx, z, nodeRand);
                        }
                    }
                } else {
                    if (nodeRand.nextBoolean()) {
                        int startX = Math.min(qx, 7);
                        int endX = Math.max(qx, 8);
                        for (int x = startX; x <= endX; x++) {
                            if (x != 7 && x != 8) {
                                carveSketchy(chunk, cx, cz, pos, x, qz, nodeRand);
                            }
                        }
                    } else {
                        int startZ = Math.min(qz, 7);
                        int endZ = Math.max(qz, 8);
                        for (int z = startZ; z <= endZ; z++) {
                            if (z != 7 && z != 8) {
                                carveSketchy(chunk, cx, cz, pos, qx, z, nodeRand);
                            }
                        }
                    }
                }
            }
        }
        
        // Generate Exit Holes
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int ax = cx + x;
                int az = cz + z;
                // Tested per column in absolute coordinates; this pass runs after all the carving,
                // so a hole overrides whatever the earlier passes left.
                if (ExitHoleUtil.isExitHole(ax, az, 400)) {
                    // Clear the whole column inside the exit hole, including floor and ceiling
                    for (int y = 0; y <= 6; y++) {
                        // Clears y 0 to 6, taking out the floor and ceiling caps too, so the hole
                        // is open through the whole layer.
                        pos.method_10103(ax, y, az);
                        chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                    }
                    
                    // Path from this hole towards the center of the chunk (7, 7)
                    int toCenterX = Integer.signum((cx + 7) - ax);
                    int toCenterZ = Integer.signum((cz + 7) - az);
                    
                    int bx = ax;
                    int bz = az;
                    while (bx != cx + 7 || bz != cz + 7) {
                        if (bx != cx + 7) bx += toCenterX;
                        if (bz != cz + 7) bz += toCenterZ;
                        
                        // Only clear within this chunk's bounds
                        for (int y = 2; y <= 4; y++) {
                            if (bx >= cx && bx < cx + 16 && bz >= cz && bz < cz + 16) {
                                pos.method_10103(bx, y, bz);
                                chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                                // Widen the path slightly
                                pos.method_10103(bx + 1, y, bz);
                                chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                                pos.method_10103(bx, y, bz + 1);
                                chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
                            }
                        }
                    }
                }
            }
        }

        // Add hidden poetic messages using signs
        if (distToExit < 40.0 && distToExit > 3.0) {
            // Signs appear only when the chunk centre is more than 3 and less than 40 blocks from
            // an exit, and then with a 30% chance.
            if (nodeRand.nextFloat() < 0.3f) {
                String[] msgs = {
                    "This way",
                    "we remain hopeful",
                    "the remnant awaits",
                    "the weeping obsidian is key",
                    "you are key"
                };
                String msg = msgs[nodeRand.nextInt(msgs.length)];
                pos.method_10103(cx + 8, 2, cz + 8);
                // (8, 2, 8) lies in both the hub and the room, so it is normally air, but the vine
                // pass may have filled it, and then no sign is placed.
                if (chunk.method_8320(pos).method_26215()) {
                    // A state property is set to a nextInt(16) value from 0 to 15, drawn only when
                    // the cell was air.
                    chunk.method_12010(pos, class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, nodeRand.nextInt(16)), false);
                    // Set sign text
                    try {
                        // Writes msg as entry 1 of the current text and applies it with true; any
                        // exception is swallowed, which leaves the sign placed without that text.
                        class_2586 be = chunk.method_8321(pos);
                        if (be instanceof class_2625 sbe) {
                            sbe.method_49840(sbe.method_49853().method_49857(1, class_2561.method_43470(msg)), true);
                        }
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Clears only the band y 2 to 4 at local (x, z), leaving the stone at y 1 and y 5 in place;
     * pos is overwritten, so callers set it again before their next use.
     */
    private static void carve(class_2791 chunk, int cx, int cz, class_2338.class_2339 pos, int x, int z) {
        for (int y = 2; y <= 4; y++) {
            pos.method_10103(cx + x, y, cz + z);
            chunk.method_12010(pos, class_2246.field_10124.method_9564(), false); // air
        }
    }

    /**
     * Clears the same band as carve, then with an 85% chance adds a half slab at y 2 or y 4. It
     * draws one value from rand when no slab is added and three when one is, so it advances the
     * caller's stream either way.
     */
    private static void carveSketchy(class_2791 chunk, int cx, int cz, class_2338.class_2339 pos, int x, int z, Random rand) {
        // Carve a base of 3-tall height
        pos.method_10103(cx + x, 2, cz + z);
        chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
        pos.method_10103(cx + x, 3, cz + z);
        chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
        pos.method_10103(cx + x, 4, cz + z);
        chunk.method_12010(pos, class_2246.field_10124.method_9564(), false);
        
        // Add hanging overhangs or uneven surface slabs
        float r = rand.nextFloat();
        if (r < 0.85f) {
            // Pick one of three slab types
            class_2680 slab = class_2246.field_10351.method_9564();
            // Below 0.33 and below 0.66 pick the two alternatives, about a third each; the rest
            // keep the first state.
            float typeR = rand.nextFloat();
            if (typeR < 0.33f) {
                slab = class_2246.field_10405.method_9564();
            } else if (typeR < 0.66f) {
                slab = class_2246.field_10454.method_9564();
            }
            
            // Set as bottom or top slab
            if (rand.nextBoolean()) {
                // Bottom slab at y=2 (floor)
                pos.method_10103(cx + x, 2, cz + z);
                chunk.method_12010(pos, slab.method_11657(class_2482.field_11501, class_2771.field_12681), false);
            } else {
                // Top slab at y=4 (ceiling)
                pos.method_10103(cx + x, 4, cz + z);
                chunk.method_12010(pos, slab.method_11657(class_2482.field_11501, class_2771.field_12679), false);
            }
        }
    }

    /**
     * Each boundary belongs to its lower-coordinate chunk: true means the boundary between minX
     * and minX + 1, false the one between minZ and minZ + 1. Different multipliers and constants
     * keep a chunk's two boundaries independent, and a new Random per call makes the result depend
     * only on the arguments.
     */
    private static boolean getEdge(long worldSeed, int minX, int minZ, boolean isHorizontal) {
        long hash;
        if (isHorizontal) {
            // Vertical boundary between minX and minX + 1
            hash = worldSeed ^ (minX * 73856093L) ^ (minZ * 1920164489L) ^ 0x15D44L;
        } else {
            // Horizontal boundary between minZ and minZ + 1
            hash = worldSeed ^ (minX * 39810481L) ^ (minZ * 784013627L) ^ 0x1E3F3L;
        }
        Random edgeRand = new Random(hash);
        return edgeRand.nextFloat() < 0.65f; // 65% chance of edge passing
    }

    /** Whether all four edges of the chunk came out closed. */
    private static boolean isClosed(long worldSeed, int chunkX, int chunkZ) {
        // Uses the raw getEdge results and not the isClosed fallback that generate applies, so it
        // never recurses; at 65% per edge, all four come out closed in about 0.35^4 ≈ 1.5% of
        // chunks.
        return !getEdge(worldSeed, chunkX, chunkZ - 1, false) && !getEdge(worldSeed, chunkX, chunkZ, false)
                && !getEdge(worldSeed, chunkX - 1, chunkZ, true) && !getEdge(worldSeed, chunkX, chunkZ, true);
    }

    /**
     * Keyed the same way as getEdge but with its own multipliers and constants; only 15% of
     * boundaries pass.
     */
    private static boolean getSketchyEdge(long worldSeed, int minX, int minZ, boolean isHorizontal) {
        long hash;
        if (isHorizontal) {
            // Vertical boundary between minX and minX + 1
            hash = worldSeed ^ (minX * 12345L) ^ (minZ * 54321L) ^ 0x457L;
        } else {
            // Horizontal boundary
            hash = worldSeed ^ (minX * 54321L) ^ (minZ * 12345L) ^ 0x8AEL;
        }
        Random rand = new Random(hash);
        return rand.nextFloat() < 0.15f; // 15% chance of running sketchy overhang tunnel
    }

    /**
     * Uses the hash of getSketchyEdge for the same arguments, so both sides of a boundary get the
     * same row, salted so the row is not drawn from the edge test's own draw. The result is 2 to 4
     * or 11 to 13, never the central 5 to 10.
     */
    private static int getSketchyOffset(long worldSeed, int minX, int minZ, boolean isHorizontal) {
        long hash;
        if (isHorizontal) {
            hash = worldSeed ^ (minX * 12345L) ^ (minZ * 54321L) ^ 0x457L;
        } else {
            hash = worldSeed ^ (minX * 54321L) ^ (minZ * 12345L) ^ 0x8AEL;
        }
        Random rand = new Random(hash ^ 0x0FF5E7L);
        return rand.nextBoolean() ? 2 + rand.nextInt(3) : 11 + rand.nextInt(3);
    }
}
