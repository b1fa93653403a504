// Stand-in for Minecraft's world.gen.chunk.NoiseChunkGenerator (yarn NoiseChunkGenerator): here a plain terrain, bedrock at the bottom, stone to y 60, dirt, grass at y 63.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_3754 extends class_2794 {
    /** Reads {"type": "minecraft:noise", "biome_source": {...}, "settings": ...}; the settings are not modelled. */
    public static final Codec<class_3754> CODEC = json -> new class_3754(class_1966.field_24713.decode(json.getAsJsonObject().get("biome_source")));

    public class_3754(class_1966 biomeSource) { super(biomeSource); }

    @Override
    protected Codec<? extends class_2794> method_28506() { return CODEC; }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int sx = chunk.method_12004().method_8326(), sz = chunk.method_12004().method_8328();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = chunk.method_31607(); y <= 63; y++) {
                    class_2680 state = y == chunk.method_31607() ? class_2246.field_9987.method_9564()
                            : y <= 60 ? class_2246.field_10340.method_9564()
                            : y < 63 ? class_2246.field_10566.method_9564() : class_2246.field_10219.method_9564();
                    chunk.method_12010(pos.method_10103(sx + x, y, sz + z), state, false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }
}
