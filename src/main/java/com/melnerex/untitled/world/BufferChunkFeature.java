/*
 * Builds one chunk of terrain at a height picked per chunk. It first draws a ring pattern at y 0,
 * then either a 13-block slab with a surface layer, decorated by a structure template or by trees
 * and flowers, or a 16-block cube of one material in one of three shapes. A single Random seeded
 * from the chunk's minimum coordinates drives every choice in sequence, so a chunk comes out the
 * same each time only while the order of draws is kept. The slab's decorations need the world to
 * be a class_5425, because template lookup goes through its method_8410 object.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2397;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class BufferChunkFeature extends class_3031<class_3111> {

    public BufferChunkFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();

        // 调试输出与坐标对齐
        System.out.println("BUFFER CHUNK GEN CALLED AT: " + pos);

        // 强制对齐座标，确保它是 16 的倍数
        int chunkX = (pos.method_10263() >> 4) << 4;
        int chunkZ = (pos.method_10260() >> 4) << 4;
        // Both chunk coordinates are multiplied by long literals, so the products are computed in
        // long; adding or moving any draw from rand changes every later choice for that chunk.
        Random rand = new Random(chunkX * 341873128712L + chunkZ * 132897987541L);

        // 高度偏移 -2..2，每级 18 格
        int heightOffset = rand.nextInt(5) - 2;
        // heightOffset is -2..2, so baseY is one of 28, 46, 64, 82 or 100.
        int baseY = 64 + (heightOffset * 18);

        // 30% 概率生成悬浮方块
        boolean isFloatingSquare = rand.nextFloat() < 0.3f;

        // Y=0 绘制底座图案
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkX + x;
                int worldZ = chunkZ + z;

                // The pattern repeats every 16 blocks, and Math.abs mirrors it across zero, so x =
                // -3 uses px 3 just like x = 3.
                int px = Math.abs(worldX) % 16;
                int pz = Math.abs(worldZ) % 16;

                int dx1 = Math.abs(px - 8);
                int dz1 = Math.abs(pz - 8);
                // Centre ring: Chebyshev distance 5 or 6 from (8, 8), e.g. px 3 with pz anywhere
                // from 2 to 14.
                boolean inCentreRing = (Math.max(dx1, dz1) >= 5) && (Math.max(dx1, dz1) <= 6);

                int dx2 = Math.min(px, 16 - px);
                int dz2 = Math.min(pz, 16 - pz);
                // Corner ring: the same distance rule measured from the nearest multiple of 16,
                // e.g. px 5 with pz 0..6 or 10..15.
                boolean inCornerRing = (Math.max(dx2, dz2) >= 5) && (Math.max(dx2, dz2) <= 6);

                // Every column's y 0 is rewritten, with one state inside either ring and another
                // elsewhere.
                if (inCentreRing || inCornerRing) {
                    world.method_8652(new class_2338(worldX, 0, worldZ), class_2246.field_10445.method_9564(), 2);
                } else {
                    world.method_8652(new class_2338(worldX, 0, worldZ), class_2246.field_10124.method_9564(), 2);
                }
            }
        }

        // 绘制常规草地块
        if (!isFloatingSquare) {
            // The slab spans baseY to baseY+12 with a different state at baseY+13, so everything
            // placed on it starts at baseY+14.
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int worldX = chunkX + x;
                    int worldZ = chunkZ + z;

                    for (int y = 0; y <= 12; y++) {
                        world.method_8652(new class_2338(worldX, baseY + y, worldZ), class_2246.field_10566.method_9564(), 2);
                    }
                    world.method_8652(new class_2338(worldX, baseY + 13, worldZ), class_2246.field_10219.method_9564(), 2);
                }
            }

            // When the world is not a class_5425, the slab gets no structure, trees or flowers.
            if (world instanceof class_5425 serverWorldAccess) {

                // 2% 概率放置记忆结构
                if (rand.nextFloat() < 0.02f) {
                    String structName;
                    // 5%的機率會是燒黑的十字
                    if (rand.nextFloat() < 0.05f) {
                        structName = "untitled:memory_burnedcross_buffer";
                    } else {
                        String[] structures = {
                                "untitled:memory_animals_buffer", "untitled:memory_cross_buffer",
                                "untitled:memory_noteblock_buffer", "untitled:memory_pyramid_buffer", "untitled:memory_house_buffer"
                        };
                        structName = structures[rand.nextInt(structures.length)];
                    }

                    // The house template is lowered one block, to baseY+13, level with the slab's
                    // top layer.
                    int offset = structName.equals("untitled:memory_house_buffer") ? -1 : 0;

                    // 直接放置结构模板（不使用 JigsawPlacement）
                    class_3485 templateManager = serverWorldAccess.method_8410().method_14183();
                    class_2960 structureId = new class_2960(structName);
                    // A missing template leaves the chunk with no structure and also no trees or
                    // flowers, since those are only placed in the else branch.
                    Optional<class_3499> templateOpt = templateManager.method_15094(structureId);

                    if (templateOpt.isPresent()) {
                        class_3499 template = templateOpt.get();
                        class_2382 size = template.method_15160();
                        // Centres the template by its footprint: a size of 7 on x gives chunkX + 8
                        // - 3 = chunkX + 5, so it covers 5..11 of the chunk.
                        class_2338 placePos = new class_2338(chunkX + 8 - size.method_10263() / 2, baseY + 14 + offset, chunkZ + 8 - size.method_10260() / 2);
                        // Mirror, rotation and the boolean option are fixed, so only the position
                        // and the Random seeded from rand vary between placements.
                        class_3492 placementData = new class_3492()
                                .method_15125(class_2415.field_11302)
                                .method_15123(class_2470.field_11467)
                                .method_15133(false);

                        template.method_15172(serverWorldAccess, placePos, placePos,
                                placementData, class_5819.method_43049(rand.nextLong()), 2);
                    }

                } else {
                    // 小树
                    int numTrees = 1 + rand.nextInt(2);
                    for (int i = 0; i < numTrees; i++) {
                        // Trunks land 3..12 blocks into the chunk, so radius-2 leaves reach at
                        // most 1..14 and stay inside it.
                        int tx = chunkX + 3 + rand.nextInt(10);
                        int tz = chunkZ + 3 + rand.nextInt(10);
                        class_2338 treePos = new class_2338(tx, baseY + 14, tz);

                        // The trunk fills offsets 0–4 above baseY+14; leaves cover offsets 3–5,
                        // radius 2 on the lower two layers and radius 1 on the top one with its
                        // four corners skipped.
                        for (int y = 0; y < 5; y++) {
                            world.method_8652(treePos.method_10086(y), class_2246.field_10431.method_9564(), 2);
                        }

                        class_2680 leaves = class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, true);
                        for (int y = 3; y <= 5; y++) {
                            int radius = (y == 5) ? 1 : 2;
                            for (int xo = -radius; xo <= radius; xo++) {
                                for (int zo = -radius; zo <= radius; zo++) {
                                    if (Math.abs(xo) == radius && Math.abs(zo) == radius && y == 5) continue;
                                    class_2338 leafPos = treePos.method_10069(xo, y, zo);
                                    // Leaves are written only where the current state passes
                                    // method_26215, so earlier writes in a spot that fails it stay
                                    // in place.
                                    if (world.method_8320(leafPos).method_26215()) {
                                        world.method_8652(leafPos, leaves, 2);
                                    }
                                }
                            }
                        }
                    }

                    // 4 to 11 flower attempts go to random columns at baseY+14; each is skipped
                    // unless that spot passes the same check, so an attempt may place nothing.
                    int numFlowers = 4 + rand.nextInt(8);
                    class_2680[] flowers = {class_2246.field_10449.method_9564(), class_2246.field_10182.method_9564()};
                    for (int i = 0; i < numFlowers; i++) {
                        int fx = chunkX + rand.nextInt(16);
                        int fz = chunkZ + rand.nextInt(16);
                        class_2338 flowerPos = new class_2338(fx, baseY + 14, fz);
                        if (world.method_8320(flowerPos).method_26215()) {
                            world.method_8652(flowerPos, flowers[rand.nextInt(flowers.length)], 2);
                        }
                    }
                }
            }
        }
        // 绘制随机材质与形状的悬浮方块
        else {
            // The whole floating cube uses one of five materials and runs 16 blocks tall, from
            // baseY to baseY+15.
            class_2680[] materials = {
                    class_2246.field_10104.method_9564(),
                    class_2246.field_10445.method_9564(),
                    class_2246.field_10460.method_9564(),
                    class_2246.field_10340.method_9564(),
                    class_2246.field_10161.method_9564()
            };
            class_2680 material = materials[rand.nextInt(materials.length)];

            // Shape 0 fills the cube, shape 1 keeps blocks on any of the six faces (a hollow
            // shell), and shape 2 keeps only blocks on at least two faces, the twelve edges.
            int shapeMode = rand.nextInt(3);

            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int yOffset = 0; yOffset < 16; yOffset++) {

                        boolean isFaceX = (x == 0 || x == 15);
                        boolean isFaceZ = (z == 0 || z == 15);
                        boolean isFaceY = (yOffset == 0 || yOffset == 15);

                        boolean shouldPlace = true;
                        if (shapeMode == 1) { shouldPlace = isFaceX || isFaceZ || isFaceY; }
                        else if (shapeMode == 2) {
                            int faceCount = (isFaceX ? 1 : 0) + (isFaceZ ? 1 : 0) + (isFaceY ? 1 : 0);
                            shouldPlace = faceCount >= 2;
                        }

                        if (shouldPlace) {
                            int worldX = chunkX + x;
                            int worldZ = chunkZ + z;
                            int currentY = baseY + yOffset;

                            // At heightOffset -2 (baseY 28), layer 0 gets a different state
                            // instead of the material.
                            if (yOffset == 0 && heightOffset == -2) {
                                world.method_8652(new class_2338(worldX, currentY, worldZ), class_2246.field_10124.method_9564(), 2);
                            } else {
                                world.method_8652(new class_2338(worldX, currentY, worldZ), material, 2);
                            }

                            // exposedTop repeats the shape test for yOffset + 1; e.g. in shape 1
                            // an inner column at yOffset 0 is exposed because yOffset 1 there is
                            // on no face, while in shape 0 only the top layer is exposed.
                            boolean exposedTop = false;
                            if (yOffset == 15) {
                                exposedTop = true;
                            } else {
                                boolean aboveFaceY = (yOffset + 1 == 15);
                                boolean abovePlace = true;
                                if (shapeMode == 1) { abovePlace = isFaceX || isFaceZ || aboveFaceY; }
                                else if (shapeMode == 2) {
                                    int aboveFaceCount = (isFaceX ? 1 : 0) + (isFaceZ ? 1 : 0) + (aboveFaceY ? 1 : 0);
                                    abovePlace = aboveFaceCount >= 2;
                                }
                                exposedTop = !abovePlace;
                            }

                            // 2% of exposed tops get one of two states one block up; the spot
                            // above is one the shape leaves unplaced, or lies above the cube, so
                            // later iterations never overwrite it.
                            if (exposedTop && rand.nextFloat() < 0.02f) {
                                class_2680 light = rand.nextBoolean() ? class_2246.field_10336.method_9564() : class_2246.field_10523.method_9564();
                                world.method_8652(new class_2338(worldX, currentY + 1, worldZ), light, 2);
                            }
                        }
                    }
                }
            }
        }
        // Returns true whichever branch ran.
        return true;
    }
}
