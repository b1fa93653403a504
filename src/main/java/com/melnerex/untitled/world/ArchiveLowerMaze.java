/*
 * Builds one 16x16 chunk of a KNOWLEDGE-block maze between y -1 and 11. Each choice comes from a
 * Random seeded by getStableSeed over world coordinates, so a column turns out the same whichever
 * chunk or order generates it. For each column, method_13151 checks for a lectern room in the
 * column's 32x32 cell and asks isWall about the maze grid. The exit distance then forces walls far
 * away and open space near exits. Open columns may get blockades, a hole, a chest, floor signs or
 * scattered blocks; wall columns near exits may get signs from tryPlaceSignLower.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.melnerex.untitled.block.ModBlocks;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2508;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3722;
import net.minecraft.class_5250;
import net.minecraft.class_5821;
import net.minecraft.class_8242;

public class ArchiveLowerMaze extends class_3031<class_3111> {
    public ArchiveLowerMaze(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();

        // Rounds down to the chunk's first block, for negative coordinates too: x = -5 gives -1 <<
        // 4 = -16.
        int chunkX = (pos.method_10263() >> 4) << 4;
        int chunkZ = (pos.method_10260() >> 4) << 4;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkX + x;
                int worldZ = chunkZ + z;

                // floorDiv puts negative coordinates in the right cell: x = -1 is cell -1, not 0.
                int mx = Math.floorDiv(worldX, 32);
                int mz = Math.floorDiv(worldZ, 32);

                // Each 32x32 cell may hold a small room with a lectern near its centre
                Random mRand = new Random(getStableSeed(mx, mz) ^ 0xBEEFL);
                boolean isSpeechRoomInterior = false;
                boolean isSpeechRoomWall = false;
                int sx = 0, sz = 0, minX = 0, maxX = 0, minZ = 0, maxZ = 0;
                boolean hasLectern = false;
                int lxLoc = 0, lzLoc = 0;
                // The roll depends only on the cell, so every column in the cell agrees on whether
                // the room exists, though the cell spans four chunks. For cell (0,0) the centre is
                // (16,16), the interior is x 13..19 and z 12..20 with a one-block wall ring, and
                // the lectern is at (16,18).
                if (mRand.nextFloat() < 0.15f) {
                    sx = mx * 32 + 16;
                    sz = mz * 32 + 16;
                    minX = sx - 3;
                    maxX = sx + 3;
                    minZ = sz - 4;
                    maxZ = sz + 4;

                    if (worldX >= minX && worldX <= maxX && worldZ >= minZ && worldZ <= maxZ) {
                        isSpeechRoomInterior = true;
                    } else if (worldX >= minX - 1 && worldX <= maxX + 1 && worldZ >= minZ - 1 && worldZ <= maxZ + 1) {
                        isSpeechRoomWall = true;
                    }

                    lxLoc = sx;
                    lzLoc = sz + 2;
                    // hasLectern is set whenever the room exists.
                    hasLectern = true;
                }

                boolean isSolid = isWall(worldX, worldZ);

                double distToExit = ExitHoleUtil.getDistToNearestExit(worldX, worldZ, 500, 0.01);
                // Beyond 500 every column is wall, and within 8 none is, which clears space around
                // each exit.
                if (distToExit > 500) isSolid = true;
                if (distToExit <= 8) isSolid = false;

                // The room overrides come last, so a room wins over both the maze and the exit
                // clearing.
                if (isSpeechRoomWall) isSolid = true;
                if (isSpeechRoomInterior) isSolid = false;

                if (isSpeechRoomInterior) {
                    // The room interior is air from y 2 to 5 under a KNOWLEDGE ceiling from 6 to
                    // 11.
                    for (int y = 2; y <= 11; y++) {
                        if (y >= 6) {
                            world.method_8652(new class_2338(worldX, y, worldZ), ModBlocks.KNOWLEDGE.method_9564(),
                                    2);
                        } else {
                            world.method_8652(new class_2338(worldX, y, worldZ), class_2246.field_10124.method_9564(), 2);
                        }
                    }
                    boolean isLecternBlock = hasLectern && worldX == lxLoc && worldZ == lzLoc;
                    if (isLecternBlock) {
                        class_2338 lecternPos = new class_2338(worldX, 2, worldZ);
                        world.method_8652(lecternPos, class_2246.field_16330.method_9564(), 2);

                        // The block entity is read back right after the block is placed; if it is
                        // not a lectern entity, no book is added.
                        class_2586 be = world.method_8321(lecternPos);
                        if (be instanceof class_3722 lectern) {
                            class_1799 book = new class_1799(class_1802.field_8360);
                            class_2487 nbt = new class_2487();
                            nbt.method_10582("title", "the sky");
                            nbt.method_10582("author", "Unknown");

                            class_2499 pages = new class_2499();
                            // These pages are stored as JSON text strings, while the chest book
                            // below uses plain strings.
                            pages.add(class_2519.method_23256("{\"text\":\"the sky\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"what color was the sky?\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"it speaks to me\"}"));

                            nbt.method_10566("pages", pages);
                            book.method_7980(nbt);

                            lectern.method_17513(book);
                        }
                    }

                } else if (isSolid) {
                    for (int y = 2; y <= 11; y++) {
                        world.method_8652(new class_2338(worldX, y, worldZ), ModBlocks.KNOWLEDGE.method_9564(), 2);
                    }

                    // Wall signs appear only between 8 and 60 from an exit, the range the
                    // probability formula in tryPlaceSignLower is built for.
                    if (distToExit <= 60 && distToExit > 8) {
                        tryPlaceSignLower(world, worldX, worldZ, distToExit, true, getStableSeed(worldX, worldZ));
                    }

                } else {
                    // A column on two lines is open only within 8 of an exit, where no blockade is
                    // tried, so a column that reaches the blockade code lies on exactly one line.
                    boolean xWallLine = Math.abs(worldX) % 4 == 0;
                    boolean zWallLine = Math.abs(worldZ) % 4 == 0;
                    boolean isPassage = (xWallLine || zWallLine) && !isSolid;

                    boolean placedBlockade = false;

                    // Some open gaps in wall lines get a door or bars instead
                    if (isPassage && distToExit > 8) {
                        // All three columns of a gap share the grid cell and offset, so they get
                        // the same roll: x = 8, z = 9..11 all use (2+100, 2+100). The XOR with
                        // 0x8A9B separates this roll from the one isWall makes for the same
                        // segment.
                        int gridX = Math.floorDiv(worldX, 4);
                        int gridZ = Math.floorDiv(worldZ, 4);
                        int offset = xWallLine ? 100 : 200;
                        Random passRand = new Random(getStableSeed(gridX + offset, gridZ + offset) ^ 0x8A9BL);
                        float passRoll = passRand.nextFloat();

                        if (passRoll < 0.08f) {
                            placedBlockade = true;
                            // Position along the gap, 1, 2 or 3, with 2 in the middle for
                            // negatives too: z = -11, -10, -9 give 3, 2, 1.
                            int coordMod = xWallLine ? Math.abs(worldZ) % 4 : Math.abs(worldX) % 4;

                            // The middle column gets a two-block door and the other two are
                            // walled, leaving a single doorway.
                            if (coordMod == 2) {
                                class_2680 door = class_2246.field_10149.method_9564();
                                // Doors in a line at fixed x face east, and doors in a line at
                                // fixed z face north.
                                class_2350 facing = xWallLine ? class_2350.field_11034 : class_2350.field_11043;
                                door = door.method_11657(class_2323.field_10938, facing);
                                world.method_8652(new class_2338(worldX, 2, worldZ),
                                        door.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
                                world.method_8652(new class_2338(worldX, 3, worldZ),
                                        door.method_11657(class_2323.field_10946, class_2756.field_12609), 2);
                            } else {
                                world.method_8652(new class_2338(worldX, 2, worldZ), ModBlocks.KNOWLEDGE.method_9564(),
                                        2);
                                world.method_8652(new class_2338(worldX, 3, worldZ), ModBlocks.KNOWLEDGE.method_9564(),
                                        2);
                            }

                            // Everything above the blockade up to 11 is filled, so a blockaded gap
                            // is two blocks high.
                            for (int fillY = 4; fillY <= 11; fillY++) {
                                world.method_8652(new class_2338(worldX, fillY, worldZ),
                                        ModBlocks.KNOWLEDGE.method_9564(), 2);
                            }
                        } else if (passRoll < 0.16f) {
                            placedBlockade = true;
                            world.method_8652(new class_2338(worldX, 2, worldZ), class_2246.field_10620.method_9564(), 2);
                            world.method_8652(new class_2338(worldX, 3, worldZ), class_2246.field_10620.method_9564(), 2);

                            for (int fillY = 4; fillY <= 11; fillY++) {
                                world.method_8652(new class_2338(worldX, fillY, worldZ),
                                        ModBlocks.KNOWLEDGE.method_9564(), 2);
                            }
                        }
                    }

                    if (!placedBlockade) {
                        for (int y = 2; y <= 11; y++) {
                            // Each height gets its own seed, so every block in the column is
                            // rolled separately, with a 0.8% chance of the other block.
                            long webSeed = getStableSeed(worldX, worldZ) ^ (y * 73L);
                            if (new Random(webSeed).nextFloat() < 0.008f) {
                                world.method_8652(new class_2338(worldX, y, worldZ), class_2246.field_10343.method_9564(), 2);
                            } else {
                                world.method_8652(new class_2338(worldX, y, worldZ), class_2246.field_10124.method_9564(), 2);
                            }
                        }
                    }

                    // Within 2 of an exit the floor is removed down to y -1, leaving a hole below
                    // the maze.
                    if (distToExit < 2.0) {
                        world.method_8652(new class_2338(worldX, 1, worldZ), class_2246.field_10124.method_9564(), 2);
                        world.method_8652(new class_2338(worldX, 0, worldZ), class_2246.field_10124.method_9564(), 2);
                        world.method_8652(new class_2338(worldX, -1, worldZ), class_2246.field_10124.method_9564(), 2);
                    } else {
                        // The chest goes two blocks toward +x from the exact hole centre, using
                        // the same 500 and 0.01 as the distance call.
                        if (ExitHoleUtil.isExactExitHoleCenter(worldX - 2, worldZ, 500, 0.01)) {
                            class_2338 chestPos = new class_2338(worldX, 2, worldZ);
                            world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);

                            class_2586 be = world.method_8321(chestPos);
                            if (be instanceof class_2595 chest) {
                                class_1799 book = new class_1799(class_1802.field_8674);
                                class_2487 nbt = new class_2487();
                                class_2499 pages = new class_2499();
                                pages.add(class_2519.method_23256("do not leave us here"));
                                pages.add(class_2519.method_23256("are you forgetting something?"));
                                nbt.method_10566("pages", pages);
                                book.method_7980(nbt);
                                // Slot 13 is the middle of a 27-slot chest.
                                chest.method_5447(13, book);
                            }
                        } else {
                            if (distToExit <= 60 && distToExit > 8) {
                                // Floor signs XOR the column seed with 0x666, the same value the
                                // scatter roll below uses.
                                tryPlaceSignLower(world, worldX, worldZ, distToExit, false,
                                        getStableSeed(worldX, worldZ) ^ 0x666);
                            } else {
                                Random rand = new Random(getStableSeed(worldX, worldZ) ^ 0x666);
                                // 2% of the remaining open columns get one of two blocks at floor
                                // level, chosen 50/50.
                                if (rand.nextFloat() < 0.02f) {
                                    if (rand.nextBoolean()) {
                                        world.method_8652(new class_2338(worldX, 2, worldZ),
                                                class_2246.field_10336.method_9564(), 2);
                                    } else {
                                        world.method_8652(new class_2338(worldX, 2, worldZ),
                                                class_2246.field_10523.method_9564(), 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports success in every case.
        return true;
    }

    /**
     * Lines run every 4 blocks on each axis. Intersections are always wall, columns off both lines
     * are always open, and each segment between intersections is wall with 65% chance. Taking abs
     * before % 4 still puts lines at every multiple of 4, e.g. -8 and 8.
     */
    private boolean isWall(int x, int z) {
        int ax = Math.abs(x);
        int az = Math.abs(z);
        boolean xWallLine = ax % 4 == 0;
        boolean zWallLine = az % 4 == 0;

        if (xWallLine && zWallLine)
            return true;
        if (!xWallLine && !zWallLine)
            return false;

        int gridX = Math.floorDiv(x, 4);
        int gridZ = Math.floorDiv(z, 4);
        // The offset separates an x-line segment and a z-line segment in the same grid cell, so
        // each gets its own roll.
        int offset = xWallLine ? 100 : 200;
        Random rand = new Random(getStableSeed(gridX + offset, gridZ + offset));
        return rand.nextFloat() < 0.65f;
    }

    /**
     * The seed depends only on x and z, so any chunk that generates a column repeats the same
     * choices.
     */
    private long getStableSeed(int x, int z) {
        return (x * 3129871) ^ (z * 116129781L);
    }

    private void tryPlaceSignLower(class_1936 world, int x, int z, double dist, boolean isWall, long seed) {
        // Every draw comes from this one seed in a fixed order. Some draws are skipped (the blank
        // roll below 30, the formatting roll from 20 up, the last flag from 30 up), which shifts
        // the values that follow, so reordering the draws changes every sign.
        Random rand = new Random(seed);
        double maxDist = 60.0;
        // Rises linearly as dist falls: dist 60 gives 0.03, dist 34 gives 0.03 + 0.5 * 0.45 =
        // 0.255, and dist 8 gives 0.48.
        double probability = 0.03 + ((maxDist - dist) / 52.0) * 0.45;

        if (rand.nextDouble() < probability) {
            String[] messages = {
                    "do not leave", "together we will be free", "our hope still remains",
                    "do not fail us, Player", "it was my fault", "do not blame yourself",
                    "bring us closure"
            };

            boolean blank = false;
            // Beyond 30 a sign is more and more likely to be blank: at dist 45 half the time, at
            // dist 60 always.
            if (dist > 30.0 && rand.nextDouble() < ((dist - 30.0) / 30.0)) {
                blank = true;
            }

            // Wall signs sit at y 3 in a wall column, and standing signs at y 2 in an open column.
            class_2338 pos = isWall ? new class_2338(x, 3, z) : new class_2338(x, 2, z);
            // A wall sign faces one of 4 horizontal directions; a standing sign takes one of 16
            // rotations.
            class_2680 signState = isWall
                    ? class_2246.field_10187.method_9564()
                            .method_11657(class_2383.field_11177, class_2350.method_10139(rand.nextInt(4)))
                    : class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, rand.nextInt(16));

            world.method_8652(pos, signState, 3);
            // A blank sign is still placed; text is set only when the block entity is a sign
            // entity and the sign is not blank.
            class_2586 be = world.method_8321(pos);

            if (be instanceof class_2625 sbe && !blank) {
                String msg = messages[rand.nextInt(messages.length)];
                // Below 20, half of the messages get the extra formatting code field_1051.
                boolean obfuscated = dist < 20.0 && rand.nextBoolean();

                class_5250 t = class_2561.method_43470(msg);
                if (obfuscated)
                    t = t.method_27692(class_124.field_1051);

                // The message goes on line index 1 of the front text, with a fixed dye colour.
                class_8242 st = sbe.method_49853().method_49857(1, t).method_49862(class_1767.field_7964);
                // Within 30, half of the signs also have method_49867(true) applied to that text.
                if (dist < 30.0 && rand.nextBoolean()) {
                    st = st.method_49867(true);
                }

                try {
                    sbe.method_49840(st, true);
                } catch (NullPointerException ignored) {
                }
            }
        }
    }
}
