/*
 * Generates a world whose only terrain is a fixed corridor band from y -1 to 6, built from each
 * block's world x and z rather than from noise, so the pattern runs unbroken along z across
 * chunks. The codec stores just the biome source given to the constructor. The future-returning
 * fill method writes the whole layout synchronously and hands back an already completed future,
 * while the other generation hooks are empty and the height queries return constants.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.melnerex.untitled.block.ModBlocks;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2443;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2768;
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

public class EntrancesGenerator extends class_2794 {
    /**
     * Only the biome_source field is serialised; it is read back through method_12098 and passed
     * to the constructor, and method_28506 returns this codec.
     */
    public static final Codec<EntrancesGenerator> CODEC = RecordCodecBuilder.create((instance) -> instance
            .group(class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098))
            .apply(instance, instance.stable((Function<class_1966, EntrancesGenerator>) EntrancesGenerator::new)));

    public EntrancesGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Empty body, so this step leaves the chunk unchanged.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    /**
     * Ignores executor, blender, noiseConfig and structureAccessor; every cell from y -1 to 6 gets
     * its state from worldX, worldZ and y alone.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig,
            class_5138 structureAccessor, class_2791 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        // startX and startZ are block coordinates of the chunk corner, so worldX = startX + x runs
        // on without a break across chunk boundaries.
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 rail = class_2246.field_10167.method_9564().method_11657(class_2443.field_11369, class_2768.field_12665);
        
        // The four door states differ only in half and facing; the L pair is used at worldX -2 and
        // the R pair at 2.
        class_2680 doorL_lower = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10946, class_2756.field_12607)
                .method_11657(class_2323.field_10938, class_2350.field_11034);
        class_2680 doorL_upper = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10946, class_2756.field_12609)
                .method_11657(class_2323.field_10938, class_2350.field_11034);
        class_2680 doorR_lower = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10946, class_2756.field_12607)
                .method_11657(class_2323.field_10938, class_2350.field_11039);
        class_2680 doorR_upper = class_2246.field_10149.method_9564()
                .method_11657(class_2323.field_10946, class_2756.field_12609)
                .method_11657(class_2323.field_10938, class_2350.field_11039);

        class_2680 torchL = class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11034);
        class_2680 torchR = class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11039);
        class_2680 transporter = ModBlocks.TRANSPORTER.method_9564();

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Generate from y = -1 to y = 6
                for (int y = -1; y <= 6; ++y) {
                    // Stone is the default, so y 0 under the corridor and any cell no branch below
                    // changes stays stone.
                    class_2680 state = stone;

                    // Bedrock caps at y=-1 and y=6, and solid bedrock beyond the outer walls
                    if (y == -1 || y == 6 || worldX <= -6 || worldX >= 6) {
                        state = bedrock;
                    }
                    else {
                        // Corridor opening is from worldX = -1 to worldX = 1
                        if (worldX >= -1 && worldX <= 1) {
                            // Clear interior volume
                            if (y >= 1 && y <= 4) {
                                state = air;
                            }

                            // Rail track along center
                            if (worldX == 0 && y == 1) {
                                state = rail;
                            }

                            // Torches every 4 blocks along Z-axis
                            if (y == 2 && (Math.abs(worldZ) % 4 == 0)) {
                                if (worldX == -1) {
                                    state = torchL;
                                } else if (worldX == 1) {
                                    state = torchR;
                                }
                            }
                        }

                        // Entrance Gate at x = -2 and x = 2
                        else if (worldX == -2 || worldX == 2) {
                            // Doors every 2 blocks along Z-axis
                            if (Math.abs(worldZ) % 2 == 1) {
                                if (y == 1) {
                                    state = worldX == -2 ? doorL_lower : doorR_lower;
                                } else if (y == 2) {
                                    state = worldX == -2 ? doorL_upper : doorR_upper;
                                } else if (y >= 3 && y <= 4) {
                                    state = stone;
                                }
                            }
                        }

                        // Alcoves inside walls at x = -3, -4 and x = 3, 4
                        else if (worldX == -3 || worldX == -4 || worldX == 3 || worldX == 4) {
                            // On odd z the alcoves open on the same rows as the doors, so each
                            // door leads into an alcove two blocks deep that ends at the outer
                            // wall.
                            if (Math.abs(worldZ) % 2 == 1) {
                                // Carve out alcove holes every other block along Z
                                if (y >= 1 && y <= 4) {
                                    state = air;
                                }
                            }
                        }

                        // Outer Walls at x = -5 and x = 5
                        else if (worldX == -5 || worldX == 5) {
                            if (Math.abs(worldZ) % 2 == 1) {
                                if (y == 1 || y == 2) {
                                    // Rare transporter block (2% chance per cell), otherwise bedrock
                                    long seed = worldZ * 31L + (worldX > 0 ? 17L : 73L);
                                    Random random = new Random(seed);
                                    boolean isTransporter = random.nextFloat() < 0.02f;
                                    state = isTransporter ? transporter : bedrock;
                                } else if (y >= 3 && y <= 4) {
                                    state = bedrock;
                                }
                            } else {
                                state = bedrock; // solid wall
                            }
                        }
                    }

                    // Air is never written, so those cells keep whatever the chunk already held;
                    // positions use the local x and z.
                    if (state != air) {
                        chunk.method_12010(new class_2338(x, y, z), state, false);
                    }
                }
            }
        }

        // The future is already complete, so callers get the filled chunk without waiting on the
        // executor.
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Empty body; none of its arguments are used.
     */
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
            class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    /**
     * Returns a fixed 384, as the next two overrides return fixed 63 and -64, whatever the world
     * or chunk.
     */
    @Override
    public int method_12104() {
        return 384;
    }

    @Override
    public int method_16398() {
        return 63;
    }

    @Override
    public int method_33730() {
        return -64;
    }

    /**
     * Returns 7 for every column, the first free y above the top bedrock cap at 6.
     */
    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return 7;
    }

    /**
     * Returns an empty state array, so the sample holds no blocks for any column.
     */
    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        return new class_4966(world.method_31607(), new class_2680[0]);
    }

    /**
     * Adds nothing to text.
     */
    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
