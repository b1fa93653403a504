/*
 * Builds a repeating underground chamber layout between a bedrock floor at y 28 and a bedrock
 * ceiling at y 34, then decorates it with a chest and signs. The fill method works column by
 * column. Each column's position is reduced modulo 256 to find the big central room and its cross
 * corridors, and modulo 16 to find the small-room grid of corridors, void cells, bars and walls. A
 * hash decides which small-room exits are sealed. The decoration method works on the world so it
 * can fill the chest's inventory and write sign text; the other overrides return fixed values or
 * do nothing.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.melnerex.untitled.item.ModItems;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2389;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2508;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

public class ChamberGenerator extends class_2794 {
    /**
     * Serializes the generator as a single biome_source field, and decoding rebuilds it through
     * the one-argument constructor.
     */
    public static final Codec<ChamberGenerator> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098)
        ).apply(instance, instance.stable((Function<class_1966, ChamberGenerator>) ChamberGenerator::new))
    );

    public ChamberGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    // Returns true if a solid wall blocks passage at this boundary.
    // Uses a cheap hash, fully chunk-local.
    private boolean isPathBlocked(int x, int z, int dir) {
        // Callers pass boundary indices, not block coordinates, so the blocks on both sides of one
        // small-room boundary hash alike and every chunk touching that boundary gets the same
        // answer. dir keeps the X-facing and Z-facing boundaries of the same cell independent, and
        // the shift-and-multiply steps spread neighbouring indices apart.
        long hash = x * 3129871L ^ z * 111161L ^ dir * 999111L;
        hash = (hash ^ (hash >> 14)) * 2654435761L;
        hash ^= (hash >> 14);
        return (Math.abs(hash) % 100) < 50; // ~50% of paths are blocked
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Does nothing; every block of this layout is written by the fill method below.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    /**
     * Writes every column of the chunk from y -64 up to the ceiling and returns an already
     * completed future, so the executor is not used.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        // Bedrock sits at these two heights and smooth stone on the layers just inside them, which
        // leaves y 30 to 32 as the open space.
        int floorY = 28;
        int ceilingY = 34;

        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2680 smoothStone = class_2246.field_10360.method_9564(); // Walls + Floor
        class_2680 andesite = class_2246.field_10115.method_9564(); // Path blocks
        class_2680 air = class_2246.field_10124.method_9564(); // Void rooms
        class_2680 torch = class_2246.field_10336.method_9564();

        // The two bar states differ only in which pair of connection properties is switched on;
        // barX columns use the first and barZ columns the second.
        class_2680 ironBarsX = class_2246.field_10576.method_9564().method_11657(class_2389.field_10905, true).method_11657(class_2389.field_10904, true);
        class_2680 ironBarsZ = class_2246.field_10576.method_9564().method_11657(class_2389.field_10907, true).method_11657(class_2389.field_10903, true);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;
                
                // Centered 256x256 coordinates
                int localX = Math.floorMod(worldX + 128, 256) - 128;
                // Adding 128 before floorMod centres each 256-block tile on a multiple of 256,
                // with local values from -128 to 127. For example, worldX 300 gives floorMod(428,
                // 256) - 128 = 44.
                int localZ = Math.floorMod(worldZ + 128, 256) - 128;
                int aX = Math.abs(localX);
                int aZ = Math.abs(localZ);

                // Room layouts
                boolean bigRoomInterior = (aX <= 10 && aZ <= 10);
                // The big room is a 21x21 open square (|local| <= 10) ringed by a one-block wall
                // at distance 11. The main corridors are 3-wide strips along both axes through
                // each tile centre, and they open the wall where they cross it.
                boolean bigRoomWall = (aX == 11 && aZ <= 11) || (aZ == 11 && aX <= 11);
                boolean isMainCorridor = (aX <= 1 || aZ <= 1);

                // Small Room Layout (wrapping 16x16 modulo)
                int mX = Math.floorMod(worldX + 8, 16) - 8;
                // Small rooms repeat every 16 blocks, centred on multiples of 16, with m in -8..7.
                // For example, worldX 23 gives floorMod(31, 16) - 8 = 7, the last block before the
                // next room.
                int mZ = Math.floorMod(worldZ + 8, 16) - 8;

                // Open core path
                boolean cX = Math.abs(mX) <= 1;
                boolean cZ = Math.abs(mZ) <= 1;
                boolean corridor = cX || cZ;

                // Void Cells and Bars
                boolean cellX = (mX >= 3 && mX <= 5) || (mX >= -5 && mX <= -3);
                // Cells are 3x3 pockets at offsets 3 to 5 from the centre in each quadrant, so
                // every small room has four.
                boolean cellZ = (mZ >= 3 && mZ <= 5) || (mZ >= -5 && mZ <= -3);
                boolean cell = cellX && cellZ;

                // Bars sit at offset 2, between a corridor and a cell. barX needs |mX| == 2, where
                // cellX is false, and barZ needs cellX, so the two never hold together.
                boolean barX = cellZ && Math.abs(mX) == 2;
                boolean barZ = cellX && Math.abs(mZ) == 2;
                boolean bars = barX || barZ;

                // Dead-end slots at the edges of each small room
                boolean deadEndX = cZ && !cX && (mX == 7 || mX == -8);
                // These are a corridor's end blocks on either side of a room edge, at m 7 on one
                // side and -8 on the other. worldX 16k+7 and 16k+8 both floor-divide to k, so the
                // pair across one boundary share the hash below.
                boolean deadEndZ = cX && !cZ && (mZ == 7 || mZ == -8);

                // Blocked path detection, hashed per 16x16 boundary (skipped on the main corridor)
                boolean isBlocked = false;
                // The 3-wide cross through each tile centre is never sealed by the hash. X-edge
                // slots hash with dir 0, keyed by boundary column and small-room row; Z-edge slots
                // use dir 1 with the roles swapped.
                if (!isMainCorridor) {
                    if (deadEndX) {
                        if (isPathBlocked(Math.floorDiv(worldX, 16), Math.floorDiv(worldZ + 8, 16), 0))
                            isBlocked = true;
                    }
                    if (deadEndZ) {
                        if (isPathBlocked(Math.floorDiv(worldX + 8, 16), Math.floorDiv(worldZ, 16), 1))
                            isBlocked = true;
                    }
                }

                for (int y = -64; y <= ceilingY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    
                    // Below the floor only the big room's wall continues, down to y -64. Other
                    // blocks under the floor are not written.
                    if (y < floorY) {
                        // Big Room wall extends below the floor
                        if (bigRoomWall) {
                            chunk.method_12010(pos, smoothStone, false);
                        }
                        continue;
                    }

                    // Bedrock floor and ceiling
                    if (y == floorY || y == ceilingY) {
                        chunk.method_12010(pos, bedrock, false);
                        continue;
                    }

                    // Floor / Ceiling lining
                    if (y == floorY + 1 || y == ceilingY - 1) {
                        chunk.method_12010(pos, smoothStone, false);
                        continue;
                    }

                    // Default air
                    class_2680 blockToPlace = air;

                    // The big room and its wall take precedence over the small-room grid, whose
                    // modulo-16 values still run underneath them.
                    if (bigRoomInterior) {
                        blockToPlace = air; // The big void room, no bars
                    } else if (bigRoomWall && !isMainCorridor) {
                        // Alternates andesite and smooth stone by the parity of x+z+y. Java's %
                        // gives -1 for odd negative sums, which still differs from 0, so the
                        // pattern holds at negative coordinates.
                        blockToPlace = ((worldX + worldZ + y) % 2 == 0) ? andesite : smoothStone;
                    } else if (bigRoomWall && isMainCorridor) {
                        blockToPlace = air; // Opening in the big room wall for corridor
                    } else {
                        // Small room area: blocked passages and solid walls use the same pattern
                        if (isBlocked) {
                            // A sealed dead-end slot gets the wall pattern instead of the corridor
                            // air it would otherwise get.
                            blockToPlace = ((worldX + worldZ + y) % 2 == 0) ? andesite : smoothStone;
                        } else if (!corridor && !cell) {
                            // Anything neither corridor nor cell becomes bars at offset 2 or solid
                            // wall, including the room rim at offsets 6, 7, -6, -7 and -8.
                            if (bars) {
                                blockToPlace = barX ? ironBarsX : ironBarsZ; // barX and barZ are mutually exclusive
                            } else {
                                blockToPlace = ((worldX + worldZ + y) % 2 == 0) ? andesite : smoothStone;
                            }
                        } else {
                            blockToPlace = air; // Corridors and cells
                        }
                    }
                    
                    // Torch logic
                    if (y == 30 && blockToPlace.method_27852(class_2246.field_10124)) {
                        if (bigRoomInterior) {
                            // One torch near each corner of the big room
                            if (aX == 9 && aZ == 9) {
                                blockToPlace = torch;
                            }
                        } else {
                            // Corridor torches near the ends of each small-room arm
                            if ((mX == 0 && Math.abs(mZ) == 7) || (mZ == 0 && Math.abs(mX) == 7)) {
                                // |m| == 7 is each arm's end before the room edge. The +7 end is
                                // also a dead-end slot, so it loses its torch when that slot is
                                // sealed.
                                blockToPlace = torch;
                            }
                        }
                    }

                    chunk.method_12010(pos, blockToPlace, false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * The chest goes only in a chunk whose minimum corner is a tile centre (chunk x and z both
     * multiples of 16), so it sits in the middle of the big room.
     */
    @Override
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
        class_1923 pos = chunk.method_12004();
        if (Math.floorMod(pos.field_9181, 16) == 0 && Math.floorMod(pos.field_9180, 16) == 0) {
            class_2338 chestPos = new class_2338(pos.method_8326(), 30, pos.method_8328()); // Attached to floor
            world.method_8652(chestPos, class_2246.field_10034.method_9564(), 3);
            // The inventory is filled only if the block entity found there is of the chest type.
            if (world.method_8321(chestPos) instanceof class_2595 chest) {
                
                // Written book (slot 12)
                class_1799 book = new class_1799(class_1802.field_8360);
                // Book contents are stored as NBT: a title, an author and a list of JSON text
                // pages.
                class_2487 nbt = book.method_7948();
                nbt.method_10582("title", "we remain hopeful");
                nbt.method_10582("author", "Unknown");
                class_2499 pages = new class_2499();
                pages.add(class_2519.method_23256("{\"text\":\"we remain hopeful\"}"));
                pages.add(class_2519.method_23256("{\"text\":\"do not disappoint us.\"}"));
                pages.add(class_2519.method_23256("{\"text\":\"we cannot do it ourselves.\"}"));
                nbt.method_10566("pages", pages);
                // Slots 12 and 14 are fixed indices into the chest inventory.
                chest.method_5447(12, book);

                // The Burdened Crucifix (13x) (slot 14)
                class_1799 crucifixes = new class_1799(ModItems.BURDENED_CRUCIFIX, 13);
                chest.method_5447(14, crucifixes);
            }
        }

        // Sparse signs, more likely the closer they are to the nearest 256-grid exit
        Random rand = new Random(pos.method_8324());
        
        // Find nearest exit hole
        int nearestExitX = (int)(Math.round(pos.method_8326() / 256.0) * 256L);
        int nearestExitZ = (int)(Math.round(pos.method_8328() / 256.0) * 256L);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = pos.method_8326() + x;
                int worldZ = pos.method_8328() + z;
                int dx = nearestExitX - worldX;
                int dz = nearestExitZ - worldZ;
                // dx and dz stay within a few hundred blocks, so their int squares stay in range.
                double dist = Math.sqrt(dx * dx + dz * dz);

                // Only place signs between 15 and 96 blocks from the nearest exit
                if (dist > 96.0 || dist < 15.0) continue;

                // The 15-block lower bound keeps signs out of the whole big room, whose farthest
                // interior corner is sqrt(200) ≈ 14.1 from the centre.
                class_2338 signPos = new class_2338(worldX, 30, worldZ);
                
                // Avoid placing directly in air without floor
                if (world.method_8320(signPos).method_26215() && !world.method_8320(signPos.method_10074()).method_26215()) {
                    // 0.1% at 96 blocks distance, rising linearly as the exit gets closer
                    double probability = 0.001 + ((96.0 - dist) / 96.0) * 0.014;
                    // At dist 15 the chance is 0.001 + (81/96) * 0.014 ≈ 0.0128, falling to 0.001
                    // at 96. Each candidate draws nextDouble, and a hit then draws a message index
                    // and a state value from 0 to 15, so reordering these draws changes the signs
                    // a chunk gets.
                    if (rand.nextDouble() < probability) {
                        String[] messages = {"this way", "thank you", "we remain hopeful"};
                        String msg = messages[rand.nextInt(messages.length)];
                        
                        class_2680 signState = class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, rand.nextInt(16));
                        world.method_8652(signPos, signState, 3);
                        
                        if (world.method_8321(signPos) instanceof class_2625 sign) {
                            try {
                                // Set the message on the sign's front text
                                sign.method_49840(sign.method_49853().method_49857(1, class_2561.method_43470(msg)), true);
                            } catch (NullPointerException ignored) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Carving, entity population and debug text add nothing to this layout.
     */
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    /**
     * The total height of 384 from a minimum of -64 matches the range the fill loop starts at.
     */
    @Override
    public int method_12104() { return 384; }

    @Override
    public int method_16398() { return 63; }

    @Override
    public int method_33730() { return -64; }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return 34; // Floor is at 28, ceiling is at 34. Highest surface is the ceiling.
    }

    /**
     * The sample carries only the world's bottom y and no block states.
     */
    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        return new class_4966(world.method_31607(), new class_2680[0]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
