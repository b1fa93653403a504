/*
 * Generates one straight tunnel along the Z axis at x 0, in the same 28 to 34 height band as the
 * chamber layout. It has a bedrock shell, plank walls, floor and roof, a 3x3 open interior and a
 * torch every 60 blocks. Only columns with world x from -3 to 3 get any blocks, so chunks away
 * from that strip stay empty. All blocks come from the fill method and depend only on block
 * coordinates; the other overrides return fixed values or do nothing.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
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

public class CorridorGenerator extends class_2794 {
    /**
     * Serializes the generator as a single biome_source field, rebuilt through the one-argument
     * constructor.
     */
    public static final Codec<CorridorGenerator> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098)
        ).apply(instance, instance.stable((Function<class_1966, CorridorGenerator>) CorridorGenerator::new))
    );

    public CorridorGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    /**
     * Returns an already completed future, so the executor is not used.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        int floorY = 28;
        int ceilingY = 34;

        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2680 planks = class_2246.field_10161.method_9564();
        class_2680 torch = class_2246.field_10336.method_9564();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Corridor runs infinitely along Z. The width spans X from -1 to 1 (3 blocks wide).
                // Wall boundaries are at X = -2 and X = 2.
                
                for (int y = floorY; y <= ceilingY; y++) {
                    // The interior is x -1..1 by y 30..32. It is tested first, so torches there
                    // win and other interior blocks are left unwritten.
                    boolean insideCorridor = (worldX >= -1 && worldX <= 1 && y >= floorY + 2 && y <= ceilingY - 2);
                    boolean isWall = (worldX == -2 || worldX == 2);
                    boolean isFloorOrRoof = (y == floorY + 1 || y == ceilingY - 1);

                    // Bedrock shell around the corridor
                    boolean isBedrock = (worldX >= -3 && worldX <= 3) && (y == floorY || y == ceilingY || worldX == -3 || worldX == 3);

                    // Branch order settles overlaps: bedrock at y 28, y 34 and x ±3 beats the
                    // plank walls at x ±2 and the floor and roof at y 29 and 33. For example, x 2,
                    // y 28 becomes bedrock, not plank.
                    if (insideCorridor) {
                        // Place torches
                        if (y == floorY + 2 && worldX == 0 && Math.abs(worldZ) % 60 == 0) {
                            // Torches stand on the plank floor at y 30, x 0, wherever |z| is a
                            // multiple of 60, such as z -120, 0 and 60. Math.abs gives negative z
                            // the same spacing.
                            chunk.method_12010(new class_2338(x, y, z), torch, false);
                        }
                    } else if (isBedrock) {
                        chunk.method_12010(new class_2338(x, y, z), bedrock, false);
                    } else if ((isWall || isFloorOrRoof) && (worldX >= -2 && worldX <= 2) && (y >= floorY + 1 && y <= ceilingY - 1)) {
                        // isFloorOrRoof alone matches every x, so the x bound on this branch keeps
                        // floor and roof planks inside the tunnel.
                        chunk.method_12010(new class_2338(x, y, z), planks, false);
                    }
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Carving, features and entity population add nothing; every block comes from the fill method.
     */
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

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
     * Returns the same empty column sample as the chamber generator.
     */
    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        return new class_4966(world.method_31607(), new class_2680[0]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
