/*
 * Fills the chunk that holds the context position with a maze between y 2 and y 11. Each column is
 * decided on its own from Random instances seeded by coordinates, so a column's result does not
 * depend on which chunk or order produced it. For each column, method_13151 first checks whether
 * its 32×32 cell carries a corridor. It then takes a parity wall test from isWall and an exit
 * distance from ExitHoleUtil, and lets the corridor override both. Finally it writes a corridor
 * interior, a solid wall or an open floor column and decorates it with chests, stairs, blockades,
 * exit clearing, or signs through tryPlaceSign and placeSpecificSign, all seeded via
 * getStableSeed.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.melnerex.untitled.block.ModBlocks;

import java.util.Random;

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
import net.minecraft.class_2510;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;
import net.minecraft.class_8242;

public class ArchiveMaze extends class_3031<class_3111> {

    public ArchiveMaze(Codec<class_3111> codec) { super(codec); }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();

        // Rounds down to the chunk's minimum block coordinate; the arithmetic shift floors
        // negatives as well, e.g. x = -5 gives -16, not 0.
        int chunkX = (pos.method_10263() >> 4) << 4;
        int chunkZ = (pos.method_10260() >> 4) << 4;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkX + x;
                int worldZ = chunkZ + z;

                // 统一的长廊数据生成逻辑
                int mx = Math.floorDiv(worldX, 32);
                // floorDiv keeps negative coordinates in the right 32-block cell, e.g. worldX = -1
                // gives mx = -1 where plain division would give 0.
                int mz = Math.floorDiv(worldZ, 32);
                // A fresh Random per column with the cell's seed replays the same draws in every
                // column of that cell, so all 1024 columns agree on whether and how the corridor
                // exists even though each column decides alone.
                Random mRand = new Random(getStableSeed(mx, mz) ^ 0xABCDL);

                boolean isSpecialCorridorInterior = false;
                boolean isSpecialCorridorWall = false;

                boolean isXDir = false;
                int sx = 0, sz = 0, minX = 0, maxX = 0, minZ = 0, maxZ = 0;

                // hasChest 和坐标在此声明，供下方渲染逻辑使用
                boolean hasChest = false;
                int cxLoc = 0, czLoc = 0;

                // 20% of cells get a corridor centred on (mx*32+16, mz*32+16): 12 blocks along its
                // axis (centre-6 to centre+5) and 3 across it (centre-1 to centre+1), e.g. mx = mz
                // = 0 with isXDir gives x 10..21, z 15..17.
                if (mRand.nextFloat() < 0.20f) {
                    isXDir = mRand.nextBoolean();
                    sx = (mx * 32) + 16;
                    sz = (mz * 32) + 16;
                    minX = isXDir ? sx - 6 : sx - 1;
                    maxX = isXDir ? sx + 5 : sx + 1;
                    minZ = isXDir ? sz - 1 : sz - 6;
                    maxZ = isXDir ? sz + 1 : sz + 5;

                    // The one-block ring just outside that box becomes corridor wall; with the box
                    // at 10..21 inside a 0..31 cell, the ring at 9..22 never reaches a
                    // neighbouring cell.
                    if (worldX >= minX && worldX <= maxX && worldZ >= minZ && worldZ <= maxZ) {
                        isSpecialCorridorInterior = true;
                    } else if (worldX >= minX - 1 && worldX <= maxX + 1 && worldZ >= minZ - 1 && worldZ <= maxZ + 1) {
                        isSpecialCorridorWall = true;
                    }

                    // 按长廊格子的 Seed 决定是否放置箱子
                    Random chestRand = new Random(getStableSeed(mx, mz) ^ 0x666L);
                    // The chest uses a second Random on the same cell seed with a different XOR,
                    // so its 20% roll is apart from the corridor draws. chestLen is -3..4 along
                    // the axis and chestSide ±1 across it, which always lands on one of the two
                    // side rows, e.g. isXDir, side -1, len 2 gives (sx+2, sz-1).
                    if (chestRand.nextFloat() < 0.20f) {
                        hasChest = true;
                        int chestSide = chestRand.nextBoolean() ? -1 : 1;
                        int chestLen = chestRand.nextInt(8) - 3;
                        cxLoc = isXDir ? sx + chestLen : sx + chestSide;
                        czLoc = isXDir ? sz + chestSide : sz + chestLen;
                    }
                }

                // 判定墙壁与出口
                boolean isSolid = isWall(worldX, worldZ);
                // This distance drives the beyond-300 fill, exit clearing and sign density; the
                // same 300 and 0.08 are passed unchanged to every ExitHoleUtil call below.
                double distToExit = ExitHoleUtil.getDistToNearestExit(worldX, worldZ, 300, 0.08);

                // Overrides run in order, so later lines win: past 300 everything is wall, within
                // 8 everything is open, and the corridor's wall ring and interior then beat both.
                if (distToExit > 300.0) isSolid = true;
                if (distToExit <= 8.0) isSolid = false;

                if (isSpecialCorridorWall) isSolid = true;
                if (isSpecialCorridorInterior) isSolid = false;

                // 渲染与交界处理
                if (isSpecialCorridorInterior) {
                    // The corridor writes the open-floor state only at y 2–4 and KNOWLEDGE from y
                    // 5 to 11, whereas open maze columns get the open-floor state all the way up
                    // to y 11.
                    for (int y = 2; y <= 11; y++) {
                        if (y >= 5) {
                            world.method_8652(new class_2338(worldX, y, worldZ), ModBlocks.KNOWLEDGE.method_9564(), 2);
                        } else {
                            world.method_8652(new class_2338(worldX, y, worldZ), class_2246.field_10124.method_9564(), 2);
                        }
                    }

                    // isSide marks the two outer rows that run along the corridor; those columns
                    // get a stairs state at y 2, facing chosen by which row it is, unless the
                    // chest takes the spot.
                    boolean isSide = isXDir ? (worldZ == minZ || worldZ == maxZ) : (worldX == minX || worldX == maxX);

                    boolean isChestBlock = hasChest && worldX == cxLoc && worldZ == czLoc;

                    if (isChestBlock) {
                        class_2338 chestPos = new class_2338(worldX, 2, worldZ);
                        world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);

                        // The block entity is read back right after the chest state is written; if
                        // it is not a class_2595, the chest is left empty.
                        class_2586 be = world.method_8321(chestPos);
                        if (be instanceof class_2595 chest) {
                            class_1799 book = new class_1799(class_1802.field_8360);

                            // The book's NBT carries title, author and a list of JSON text pages,
                            // attached with method_7980 before the stack goes into slot 13, the
                            // middle of 27.
                            class_2487 nbt = new class_2487();
                            nbt.method_10582("title", "rot");
                            nbt.method_10582("author", "\u00fa\u00e5\u00e4\u00fe\u00fa\u00fc\u00ed\u00ee\u00fe\u00f2");

                            class_2499 pages = new class_2499();
                            pages.add(class_2519.method_23256("{\"text\":\"the shelves go on\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"and on\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"and on\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"they remember things\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"i do not\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"i am still here\"}"));
                            pages.add(class_2519.method_23256("{\"text\":\"i am still\"}"));

                            nbt.method_10566("pages", pages);
                            book.method_7980(nbt);

                            chest.method_5447(13, book);

                            // 随机填充其他槽位
                            Random cRand = new Random(getStableSeed(worldX, worldZ));
                            // Other slots use a column-seeded Random, so the same chest always
                            // fills alike. The second roll only runs when the first fails: about
                            // 15% of slots get the first item, a further 0.85 × 0.15 ≈ 12.75% get
                            // 1–3 KNOWLEDGE, and the rest stay untouched.
                            for(int i = 0; i < 27; i++) {
                                if(i == 13) continue;
                                if(cRand.nextFloat() < 0.15f) {
                                    chest.method_5447(i, new class_1799(class_1802.field_8786, 1));
                                } else if(cRand.nextFloat() < 0.15f) {
                                    chest.method_5447(i, new class_1799(ModBlocks.KNOWLEDGE, cRand.nextInt(3) + 1)); // 知识
                                }
                            }
                        }
                    } else if (isSide) {
                        class_2680 stairs = class_2246.field_10563.method_9564();
                        if (isXDir) {
                            stairs = stairs.method_11657(class_2510.field_11571, worldZ == minZ ? class_2350.field_11035 : class_2350.field_11043);
                        } else {
                            stairs = stairs.method_11657(class_2510.field_11571, worldX == minX ? class_2350.field_11034 : class_2350.field_11039);
                        }
                        world.method_8652(new class_2338(worldX, 2, worldZ), stairs, 2);
                    }

                } else if (isSolid) {
                    // A solid column becomes a KNOWLEDGE pillar from y 2 to y 11.
                    for (int y = 2; y <= 11; y++) {
                        world.method_8652(new class_2338(worldX, y, worldZ), ModBlocks.KNOWLEDGE.method_9564(), 2);
                    }

                    // Wall signs appear only between 8 and 60 blocks from an exit; they use the
                    // plain column seed, while floor signs XOR it with 0x666, so the two kinds
                    // roll differently.
                    if (distToExit <= 60.0 && distToExit > 8.0) {
                        tryPlaceSign(world, worldX, worldZ, distToExit, true, getStableSeed(worldX, worldZ));
                    }

                } else {
                    // Passages are open columns with exactly one even coordinate, e.g. (4, 7);
                    // columns whose coordinates share parity never get a blockade.
                    boolean isPassage = (Math.abs(worldX) % 2 == 0) != (Math.abs(worldZ) % 2 == 0);
                    boolean placedBlockade = false;

                    if (isPassage && distToExit > 8.0) {
                        Random passRand = new Random(getStableSeed(worldX, worldZ) ^ 0x7A55L);
                        float passRoll = passRand.nextFloat();

                        // Below 0.05 gives a door and 0.05 to 0.10 gives two blocks at y 2 and y
                        // 3; both fill y 4–11 with KNOWLEDGE, so about 10% of passages farther
                        // than 8 from an exit are gated or closed.
                        if (passRoll < 0.05f) {
                            placedBlockade = true;
                            class_2680 door = class_2246.field_10149.method_9564();
                            // Door facing follows which coordinate is even, so it turns with the
                            // passage's axis; the two halves go to y 2 and y 3 with different half
                            // values.
                            boolean axEven = Math.abs(worldX) % 2 == 0;
                            class_2350 facing = axEven ? class_2350.field_11034 : class_2350.field_11043;

                            door = door.method_11657(class_2323.field_10938, facing);

                            world.method_8652(new class_2338(worldX, 2, worldZ), door.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
                            world.method_8652(new class_2338(worldX, 3, worldZ), door.method_11657(class_2323.field_10946, class_2756.field_12609), 2);

                            for (int fillY = 4; fillY <= 11; fillY++) {
                                world.method_8652(new class_2338(worldX, fillY, worldZ), ModBlocks.KNOWLEDGE.method_9564(), 2);
                            }
                        } else if (passRoll < 0.10f) {
                            placedBlockade = true;
                            world.method_8652(new class_2338(worldX, 2, worldZ), class_2246.field_10620.method_9564(), 2);
                            world.method_8652(new class_2338(worldX, 3, worldZ), class_2246.field_10620.method_9564(), 2);

                            for (int fillY = 4; fillY <= 11; fillY++) {
                                world.method_8652(new class_2338(worldX, fillY, worldZ), ModBlocks.KNOWLEDGE.method_9564(), 2);
                            }
                        }
                    }

                    // Only unblocked columns get the y 2–11 write; running it after a blockade
                    // would overwrite the door or blocks.
                    if (!placedBlockade) {
                        for (int y = 2; y <= 11; y++) {
                            world.method_8652(new class_2338(worldX, y, worldZ), class_2246.field_10124.method_9564(), 2);
                        }
                    }

                    // 出口洞穴及其周边
                    if (distToExit < 2.0) {
                        // Within 2 blocks of an exit centre, the state used for the open floor is
                        // also written at y 1, 0 and -1.
                        world.method_8652(new class_2338(worldX, 1, worldZ), class_2246.field_10124.method_9564(), 2);
                        world.method_8652(new class_2338(worldX, 0, worldZ), class_2246.field_10124.method_9564(), 2);
                        world.method_8652(new class_2338(worldX, -1, worldZ), class_2246.field_10124.method_9564(), 2);
                    } else if (ExitHoleUtil.isExactExitHoleCenter(worldX - 2, worldZ, 300, 0.08)) {
                        // The torches ring the exit two blocks out; the chest in this column
                        // stands in the ring's east place.
                        world.method_8652(new class_2338(worldX - 2, 2, worldZ + 2), class_2246.field_10336.method_9564(), 2);
                        // Within one chunk the outer loop visits x in ascending order, so the
                        // columns at worldX-2 and worldX-4 have already had their own y 2–11 pass
                        // and cannot overwrite these writes. This holds only when those columns
                        // share this chunk.
                        world.method_8652(new class_2338(worldX - 2, 2, worldZ - 2), class_2246.field_10336.method_9564(), 2);
                        world.method_8652(new class_2338(worldX - 4, 2, worldZ), class_2246.field_10336.method_9564(), 2);

                        // This chest stands two blocks toward +x from the exit centre; its book
                        // has two plain-string pages, no title or author, and again goes in slot
                        // 13.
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
                            chest.method_5447(13, book);
                        }
                    } else if (distToExit <= 4.0 && distToExit >= 1.0) {
                        // The two sign spots lie diagonally from an exit centre, at offsets (+2,
                        // -2) and (-2, +2), about 2.83 blocks away and so inside the 1–4 window;
                        // other columns in that window get nothing.
                        boolean isSignA = ExitHoleUtil.isExactExitHoleCenter(worldX - 2, worldZ + 2, 300, 0.08);
                        boolean isSignB = ExitHoleUtil.isExactExitHoleCenter(worldX + 2, worldZ - 2, 300, 0.08);

                        if (isSignA) {
                            placeSpecificSign(world, worldX, worldZ, "do you really want", "to leave us here?", true);
                        } else if (isSignB) {
                            placeSpecificSign(world, worldX, worldZ, "the remnant", "awaits", true);
                        }
                    } else if (placedBlockade) {
                        // A blockade's door or blocks keep y 2: no sign or decoration there.
                    } else if (distToExit <= 60.0 && distToExit > 8.0) {
                        // Floor signs follow the same 8–60 window as wall signs but use the column
                        // seed XOR 0x666.
                        tryPlaceSign(world, worldX, worldZ, distToExit, false, getStableSeed(worldX, worldZ) ^ 0x666L);
                    } else {
                        // Outside those windows, 5% of the remaining open columns get one of two
                        // states at y 2; this shares its seed with the floor-sign case, but the
                        // two branches never run for the same column.
                        Random rand = new Random(getStableSeed(worldX, worldZ) ^ 0x666L);
                        if (rand.nextFloat() < 0.05f) {
                            if (rand.nextBoolean()) {
                                world.method_8652(new class_2338(worldX, 2, worldZ), class_2246.field_10336.method_9564(), 2);
                            } else {
                                world.method_8652(new class_2338(worldX, 2, worldZ), class_2246.field_10523.method_9564(), 2);
                            }
                        }
                    }
                }
            }
        }
        // Reports success whatever was placed.
        return true;
    }

    /**
     * Both coordinates even is always wall, both odd is always open, and mixed columns are wall
     * with 40% chance from the column seed, e.g. (2, 4) wall, (3, 5) open, (2, 5) rolled. Math.abs
     * mirrors the grid across zero, so -3 counts as odd like 3.
     */
    private boolean isWall(int x, int z) {
        int ax = Math.abs(x);
        int az = Math.abs(z);
        boolean xEven = (ax % 2 == 0);
        boolean zEven = (az % 2 == 0);
        if (xEven && zEven) return true;
        if (!xEven && !zEven) return false;
        Random rand = new Random(getStableSeed(x, z));
        return rand.nextFloat() < 0.40f;
    }

    private long getStableSeed(int x, int z) {
        // x * 3129871 is evaluated in int and can wrap before it is widened to long, while z *
        // 116129781L is computed in long; the two are XORed, so the same (x, z) always yields the
        // same seed.
        return x * 3129871 ^ z * 116129781L;
    }

    private void tryPlaceSign(class_1936 world, int x, int z, double dist, boolean isWall, long seed) {
        Random rand = new Random(seed);

        // Chance rises linearly as the exit nears: dist 60 gives 0.02, dist 34 gives 0.02 + 0.5 ×
        // 0.28 = 0.16, and dist 8 gives 0.30.
        double probability = 0.02 + ((60.0 - dist) / 52.0) * 0.28;

        if (rand.nextDouble() < probability) {
            String[] messages = {
                    "don't leave", "stay with me", "don't forget about us",
                    "you will save us", "i need to get out", "against my will",
                    "the algorithm cannot forgive"
            };

            boolean blank = false;
            // Past 30 blocks a sign may be left blank with chance (dist - 30) / 30, e.g. 0.5 at
            // dist 45; this draw only happens past 30, which shifts the later draws for nearer
            // signs.
            if (dist > 30.0 && rand.nextDouble() < (dist - 30.0) / 30.0) {
                blank = true;
            }

            // Wall signs go at y 3 on the KNOWLEDGE pillar, floor signs at y 2 on the open floor.
            class_2338 pos = isWall ? new class_2338(x, 3, z) : new class_2338(x, 2, z);

            // 墙上告示牌随机朝向，立式告示牌随机旋转
            class_2680 signState = isWall
                    ? class_2246.field_10187.method_9564().method_11657(class_2383.field_11177, class_2350.method_10139(rand.nextInt(4)))
                    : class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, rand.nextInt(16));

            // Unlike the other writes in this class, which pass 2, this one uses flag 3; the block
            // entity is fetched afterwards so the text lands on the new sign.
            world.method_8652(pos, signState, 3);
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_2625 sbe) {
                if (!blank) {
                    try {
                        // Replaces row 1 of the sign's current text with one randomly chosen
                        // message; a NullPointerException here is swallowed, leaving the sign as
                        // placed.
                        class_8242 text = sbe.method_49853().method_49857(1, class_2561.method_43470(messages[rand.nextInt(messages.length)]));
                        sbe.method_49840(text, true);
                    } catch (NullPointerException ignored) {}
                }
            }
        }
    }

    /**
     * Places a standing sign at y 2 with a column-seeded rotation, puts the two given strings on
     * rows 1 and 2, and passes glow to method_49867; both call sites pass true.
     */
    private void placeSpecificSign(class_1936 world, int x, int z, String row0, String row1, boolean glow) {
        Random rand = new Random(getStableSeed(x, z));
        class_2338 pos = new class_2338(x, 2, z);

        class_2680 signState = class_2246.field_10121.method_9564()
                .method_11657(class_2508.field_11559, rand.nextInt(16));
        world.method_8652(pos, signState, 3);

        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2625 sbe) {
            class_8242 nextText = sbe.method_49853()
                    .method_49857(1, class_2561.method_43470(row0))
                    .method_49857(2, class_2561.method_43470(row1))
                    .method_49867(glow);
            // As in tryPlaceSign, a NullPointerException while setting the text is dropped, and
            // the sign keeps whatever text it had.
            try {
                sbe.method_49840(nextText, true);
            } catch (NullPointerException ignored) {}
        }
    }
}
