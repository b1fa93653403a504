// Stand-in for Minecraft's world.gen.chunk.FlatChunkGenerator (yarn FlatChunkGenerator): layers of blocks from the bottom of the world up.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_2897 extends class_2794 {
    /** Reads {"type": "minecraft:flat", "settings": {"biome", "layers": [{"block", "height"}], "features"}}. */
    public static final Codec<class_2897> CODEC = json -> {
        JsonObject settings = json.getAsJsonObject().getAsJsonObject("settings");
        List<class_2680> layers = new ArrayList<>();
        if (settings.has("layers")) {
            for (JsonElement layer : settings.getAsJsonArray("layers")) {
                JsonObject l = layer.getAsJsonObject();
                class_2680 state = class_7923.field_41175.method_10223(new class_2960(l.get("block").getAsString())).method_9564();
                for (int i = 0; i < l.get("height").getAsInt(); i++) layers.add(state);
            }
        }
        class_2960 biome = new class_2960(settings.has("biome") ? settings.get("biome").getAsString() : "minecraft:plains");
        boolean features = settings.has("features") && settings.get("features").getAsBoolean();
        return new class_2897(new class_1966(biome), layers, features);
    };
    private final List<class_2680> layers;
    private final boolean features;

    public class_2897(class_1966 biomeSource, List<class_2680> layers, boolean features) {
        super(biomeSource);
        this.layers = layers;
        this.features = features;
    }

    @Override
    protected Codec<? extends class_2794> method_28506() { return CODEC; }

    @Override
    protected boolean placesBiomeFeatures() { return this.features; }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int sx = chunk.method_12004().method_8326(), sz = chunk.method_12004().method_8328();
        for (int i = 0; i < this.layers.size(); i++) {
            class_2680 state = this.layers.get(i);
            if (state.method_26215()) continue;
            // Only block states are set, unlike the game's flat generator, which also updates the
            // chunk's heightmaps as it fills each layer.
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) chunk.method_12010(pos.method_10103(sx + x, chunk.method_31607() + i, sz + z), state, false);
        }
        return CompletableFuture.completedFuture(chunk);
    }
}
