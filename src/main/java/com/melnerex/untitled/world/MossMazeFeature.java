/*
 * Fills a whole 16 by 16 chunk with a seven-layer maze from y = 0 to y = 6, one column at a time.
 * Each column asks the exit-hole helper whether it is an exit and where the nearest exit center
 * lies, then picks a base block by distance to that center, lays floor and roof, and decides wall
 * or open space with a grid test. Every Random here is seeded from coordinates through
 * getStableSeed. That way evaluateMazeWall gives the same answer when a column checks its
 * neighbours as when those neighbours generate themselves.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;

public class MossMazeFeature extends class_3031<class_3111> {

    public MossMazeFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();
        
        // Shifting right then left by 4 clears the low four bits, which floors to a multiple of 16
        // even for negatives: x = -5 becomes -16 and x = 21 becomes 16.
        int chunkX = (pos.method_10263() >> 4) << 4;
        int chunkZ = (pos.method_10260() >> 4) << 4;
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkX + x;
                int worldZ = chunkZ + z;
                generateColumn(world, worldX, worldZ);
            }
        }
        
        // Reports success no matter where in the chunk the feature position fell, since all 256
        // columns from the chunk origin have been written.
        return true;
    }

    /**
     * Writes all seven layers of one column; an exit column is opened from y = 0 to y = 4 and
     * returns before any wall, home-space or decoration logic.
     */
    private void generateColumn(class_1936 world, int x, int z) {
        boolean isExit = ExitHoleUtil.isExitHole(x, z, 200, 0.02);
        int[] center = ExitHoleUtil.getNearestExitCenter(x, z, 200, 0.02);
        // Euclidean distance from this column to the nearest exit center; it drives both the
        // base-block bands and the near-exit decoration chances below.
        double distToExit = Math.sqrt(Math.pow(x - center[0], 2) + Math.pow(z - center[1], 2));

        // Base block transitions to other blocks based on the distance to the exit center
        class_2680 baseBlock = class_2246.field_9989.method_9564();
        // Below 12 the column gets field_10340 with chance (12 - d) / 12, else field_10445; from
        // 12 to 25 it gets field_10445 with chance (25 - d) / 13, else keeps the default. At d = 6
        // the first chance is 0.5, at d = 18 the second is 7/13, about 0.54. Both bands give
        // field_10445 almost surely near d = 12, so the change has no seam.
        if (distToExit < 25.0) {
            // Seeding with y = 0 makes one choice per column, shared by y = 1, the roof at y = 5
            // and the wall blocks; the XOR tag keeps this draw apart from other seeds built from
            // the same coordinates.
            Random transRand = new Random(getStableSeed(x, 0, z) ^ 0x999L);
            if (distToExit < 12.0) {
                float stoneChance = (float) (12.0 - distToExit) / 12.0f;
                if (transRand.nextFloat() < stoneChance) {
                    baseBlock = class_2246.field_10340.method_9564();
                } else {
                    baseBlock = class_2246.field_10445.method_9564();
                }
            } else {
                float cobbleChance = (float) (25.0 - distToExit) / 13.0f;
                if (transRand.nextFloat() < cobbleChance) {
                    baseBlock = class_2246.field_10445.method_9564();
                }
            }
        }

        // y = 0 & 1: Floor
        if (isExit) {
            // Exit columns are cleared at y = 0 and y = 1 as well, so the opening reaches the
            // bottom of the maze.
            world.method_8652(new class_2338(x, 0, z), class_2246.field_10124.method_9564(), 2);
            world.method_8652(new class_2338(x, 1, z), class_2246.field_10124.method_9564(), 2);
        } else {
            world.method_8652(new class_2338(x, 0, z), class_2246.field_9987.method_9564(), 2);
            world.method_8652(new class_2338(x, 1, z), baseBlock, 2);
        }
        
        // y = 5: Roof block
        world.method_8652(new class_2338(x, 5, z), baseBlock, 2);
        // y = 6: Ceiling
        world.method_8652(new class_2338(x, 6, z), class_2246.field_9987.method_9564(), 2);

        // y = 2 to 4: Maze walls or Air
        if (isExit) {
            for (int y = 2; y <= 4; y++) {
                world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
            }
            // Returning here keeps the exit column open: no wall test, home space or decoration
            // runs for it.
            return;
        }

        boolean isWall = evaluateMazeWall(x, z);
        
        // Guarantee home space next to exit is fully open (y = 2 to 4)
        boolean isHomeSpace = x >= center[0] + 2 && x <= center[0] + 6 && z >= center[1] + 2 && z <= center[1] + 6;
        // The home space is the 5 by 5 square at offsets +2 to +6 on both axes from the exit
        // center, so it excludes the center column; forcing isWall false there overrides whatever
        // evaluateMazeWall returned.
        if (isHomeSpace) {
            isWall = false;
        }

        // Column generation (y = 2 to 4)
        for (int y = 2; y <= 4; y++) {
            if (isWall) {
                // Place walls, with a 10% chance of a different block
                Random rand = new Random(getStableSeed(x, y, z));
                class_2680 state = (rand.nextFloat() < 0.1f) ? class_2246.field_10033.method_9564() : baseBlock;
                world.method_8652(new class_2338(x, y, z), state, 2);
            } else {
                // Place air or open home components
                if (isHomeSpace) {
                    // Place the lost chest with the book in the home space
                    if (y == 2 && x == center[0] + 4 && z == center[1] + 4) {
                        // The chest sits at offset (+4, +4), the middle of the home square, with
                        // field_10181 at (+4, +5) and the crafting table at (+5, +4) beside it,
                        // all at y = 2.
                        placeLostChest(world, x, y, z);
                    }
                    else if (y == 2 && x == center[0] + 4 && z == center[1] + 5) {
                        world.method_8652(new class_2338(x, y, z), class_2246.field_10181.method_9564(), 2);
                    }
                    else if (y == 2 && x == center[0] + 5 && z == center[1] + 4) {
                        world.method_8652(new class_2338(x, y, z), class_2246.field_9980.method_9564(), 2); // Crafting Table
                    }
                    else {
                        // 15% chance for a decoration block in the home space
                        if (new Random(getStableSeed(x, y, z) ^ 0x123L).nextFloat() < 0.15f) {
                            // The 0x123 tag separates this draw from the wall seed at the same
                            // position; 15% of the remaining home-space blocks at each height get
                            // field_10343.
                            world.method_8652(new class_2338(x, y, z), class_2246.field_10343.method_9564(), 2);
                        } else {
                            world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                        }
                    }
                } else {
                    // 5% chance for a decoration block near the exit
                    if (distToExit < 12.0 && new Random(getStableSeed(x, y, z) ^ 0x123L).nextFloat() < 0.05f) {
                        // Outside the home space, only open columns within 12 of the exit center
                        // can get field_10343, at 5% per height.
                        world.method_8652(new class_2338(x, y, z), class_2246.field_10343.method_9564(), 2);
                    } else {
                        world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }

        // Place decoration in open space at y = 2
        if (!isWall && !isHomeSpace) {
            // decorRand has its own tag, so its draws do not repeat transRand's; the same instance
            // goes to placeDecoration, which continues its sequence.
            Random decorRand = new Random(getStableSeed(x, 0, z) ^ 0x666L);
            // Because && short-circuits, a non-corner cell draws nothing here, so the else-if uses
            // the first float of the sequence instead of the second.
            if (isCorner(x, z) && decorRand.nextFloat() < 0.05f) {
                placeDecoration(world, x, 2, z, decorRand);
            } else if (decorRand.nextFloat() < 0.02f) {
                // Prioritize sticking decorations to maze wall boundaries!
                boolean nearWall = evaluateMazeWall(x - 1, z) || evaluateMazeWall(x + 1, z) || evaluateMazeWall(x, z - 1) || evaluateMazeWall(x, z + 1);
                // The four direct neighbours are tested with the same wall rule; with no wall
                // beside it, the cell keeps its y = 2 block unless the near-exit step below fills
                // it.
                if (nearWall) {
                    // Beside a wall and within 25 of the exit, 80% of placements are field_10336
                    // and the rest field_10523; beyond 25 it is always field_10523.
                    if (distToExit < 25.0 && decorRand.nextFloat() < 0.8f) {
                        world.method_8652(new class_2338(x, 2, z), class_2246.field_10336.method_9564(), 2);
                    } else {
                        world.method_8652(new class_2338(x, 2, z), class_2246.field_10523.method_9564(), 2);
                    }
                }
                
                // Extra decoration near the exit anywhere in open space
                if (distToExit < 12.0 && decorRand.nextFloat() < 0.15f) {
                    // This writes the same y = 2 position, so it may replace a field_10523 chosen
                    // above or place field_10336 in a cell with no neighbouring wall.
                    world.method_8652(new class_2338(x, 2, z), class_2246.field_10336.method_9564(), 2);
                }
            }
        }
    }

    /**
     * One float picks from three 15% bands: below 0.15 a crafting table, below 0.3 field_10181,
     * below 0.45 a chest; from 0.45 up, 55% of calls, the position is left unchanged.
     */
    private void placeDecoration(class_1936 world, int x, int y, int z, Random rand) {
        float type = rand.nextFloat();
        class_2338 pos = new class_2338(x, y, z);
        if (type < 0.15f) {
            // Crafting Table
            world.method_8652(pos, class_2246.field_9980.method_9564(), 2);
        } else if (type < 0.3f) {
            world.method_8652(pos, class_2246.field_10181.method_9564(), 2);
        } else if (type < 0.45f) {
            // Chest with moss loot table
            world.method_8652(pos, class_2246.field_10034.method_9564(), 2);
            // The block entity is read back after the chest is placed, and the instanceof test
            // skips the loot table if no chest entity is there; the loot seed comes from the same
            // rand, so the contents are repeatable per column.
            class_2586 entity = world.method_8321(pos);
            if (entity instanceof class_2595 chest) {
                chest.method_11285(new class_2960("untitled", "chests/moss_loot"), rand.nextLong());
            }
        }
    }

    /**
     * Places a chest, empties it, then fills it: the book goes in slot 13, the middle of 27 slots
     * laid out as 3 rows of 9 (row 1, column 4).
     */
    private void placeLostChest(class_1936 world, int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        world.method_8652(pos, class_2246.field_10034.method_9564(), 2); // Place standard chest
        class_2586 entity = world.method_8321(pos);
        if (entity instanceof class_2595 chest) {
            chest.method_5448(); // Clear the contents before adding the custom items
            
            // Written book in the center (slot 13 in chest inventory)
            class_1799 book = new class_1799(class_1802.field_8360);
            class_2487 nbt = new class_2487();
            nbt.method_10582("title", "savior");
            nbt.method_10582("author", "x\u00c7|9>R\u00f6?0l");
            class_2499 pages = new class_2499();
            pages.add(class_2519.method_23256("{\"text\":\"left to rot\"}"));
            pages.add(class_2519.method_23256("{\"text\":\"our savior\"}"));
            pages.add(class_2519.method_23256("{\"text\":\"i'm starving..\"}"));
            nbt.method_10566("pages", pages);
            book.method_7980(nbt);
            chest.method_5447(13, book);
            
            // Scattered items in the other slots
            Random rand = new Random(getStableSeed(x, y, z));
            // Each of the 26 other slots gets field_8786 with 25% chance, a stack of 1 to 3 since
            // nextInt(3) yields 0 to 2; skipping 13 keeps the book from being overwritten.
            for (int i = 0; i < 27; i++) {
                if (i != 13) {
                    float chance = rand.nextFloat();
                    if (chance < 0.25f) {
                        chest.method_5447(i, new class_1799(class_1802.field_8786, rand.nextInt(3) + 1));
                    }
                }
            }
        }
    }

    /**
     * An open cell is a corner when it has a wall on at least one side along each axis, north or
     * south and east or west, which is what the four pairings amount to; open cells walled only on
     * one axis are corridors and return false.
     */
    private boolean isCorner(int x, int z) {
        if (evaluateMazeWall(x, z)) return false; // Walls are never corners
        boolean hasNorth = evaluateMazeWall(x, z - 1);
        boolean hasSouth = evaluateMazeWall(x, z + 1);
        boolean hasEast = evaluateMazeWall(x + 1, z);
        boolean hasWest = evaluateMazeWall(x - 1, z);
        
        return (hasNorth && hasWest) || (hasNorth && hasEast) || (hasSouth && hasWest) || (hasSouth && hasEast);
    }

    /**
     * Two layers decide a wall. 20% of 15 by 15 regions get a 9 by 9 open room at local offsets 3
     * to 11. Elsewhere, on a 3 by 3 grid, each cell corner is a post, each edge is a two-block
     * segment present with 30% chance, and the 2 by 2 interior is open. floorDiv and floorMod keep
     * negatives on the same grid: x = -1 gives cell -1, offset 2.
     */
    private boolean evaluateMazeWall(int x, int z) {
        // Some 15x15 areas get an open room in their middle
        int mx = Math.floorDiv(x, 15);
        int mz = Math.floorDiv(z, 15);
        Random mRand = new Random(getStableSeed(mx, mz, 3L));
        if (mRand.nextFloat() < 0.20f) {
            int lx = Math.floorMod(x, 15);
            int lz = Math.floorMod(z, 15);
            if (lx >= 3 && lx <= 11 && lz >= 3 && lz <= 11) {
                // The room test runs before the grid, so posts and segments inside a room are
                // cleared too.
                return false;
            }
        }

        int cx = Math.floorDiv(x, 3);
        int cz = Math.floorDiv(z, 3);
        int dx = Math.floorMod(x, 3);
        int dz = Math.floorMod(z, 3);
        
        if (dx == 0 && dz == 0) {
            return true;
        } else if (dx == 0) {
            // The seed uses x and the cell row cz, not z, so both blocks of a segment share one
            // draw: (6, 7) and (6, 8) both seed with (6, 2, 1) and are walls together or open
            // together. The trailing 1 and 2 keep x-lines and z-lines apart.
            Random rand = new Random(getStableSeed(x, cz, 1L));
            return rand.nextFloat() < 0.30f;
        } else if (dz == 0) {
            Random rand = new Random(getStableSeed(cx, z, 2L));
            return rand.nextFloat() < 0.30f;
        }
        
        return false; // Cell interior is open
    }

    /**
     * Multiplies each coordinate by its own constant and XORs the products, with long overflow
     * wrapping; the result depends only on the arguments, so separate methods can reproduce the
     * same draw.
     */
    private long getStableSeed(long x, long y, long z) {
        long h = x * 3129871L;
        h ^= y * 116129781L;
        h ^= z * 324141L;
        return h;
    }
}
