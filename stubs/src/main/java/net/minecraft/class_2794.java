// Stand-in for Minecraft's world.gen.chunk.ChunkGenerator (yarn ChunkGenerator): makes a chunk's terrain; the base feature step places the biome's features.
package net.minecraft;

import com.melnerex.standin.WorldData;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class class_2794 {
    protected final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) { this.biomeSource = biomeSource; }

    public class_1966 method_12098() { return this.biomeSource; } // getBiomeSource

    protected abstract Codec<? extends class_2794> method_28506(); // getCodec

    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) { // populateNoise
        return CompletableFuture.completedFuture(chunk);
    }

    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {} // buildSurface

    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {} // carve

    /** Whether the base feature step places the biome's features (a flat world may turn them off). */
    protected boolean placesBiomeFeatures() { return true; }

    /** Places each of the biome's features once for this chunk, step by step, from the chunk's corner at the bottom of the world. */
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) { // generateFeatures
        // No early return: a mixin injected at TAIL (the last return) must run for every chunk, as in the game.
        if (placesBiomeFeatures() && this.biomeSource != null) {
            class_1923 pos = chunk.method_12004();
            class_2338 origin = new class_2338(pos.method_8326(), world.method_31607(), pos.method_8328());
            class_5819 random = class_5819.method_43049(world.method_8412() ^ pos.method_8324());
            for (WorldData.PlacedFeature feature : WorldData.biomeFeatures(this.biomeSource.biome)) feature.place(world, random, origin);
        }
    }

    public void method_12107(class_3233 region) {} // populateEntities
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) { return new class_4966(world.method_31607(), new class_2680[0]); } // getColumnSample
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {} // getDebugHudText
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) { return world.method_31607(); } // getHeight
    public int method_33730() { return class_2791.BOTTOM_Y; } // getMinimumY
    public int method_16398() { return 63; } // getSeaLevel
    public int method_12104() { return class_2791.HEIGHT; } // getWorldHeight
}
