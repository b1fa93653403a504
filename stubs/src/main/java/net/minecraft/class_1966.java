// Stand-in for Minecraft's world.biome.source.BiomeSource (yarn BiomeSource): here one fixed biome, by id.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_1966 {
    /** Reads {"type": "minecraft:fixed", "biome": "<id>"}. */
    public static final Codec<class_1966> field_24713 = json -> new class_1966(new class_2960(json.getAsJsonObject().get("biome").getAsString())); // CODEC
    public final class_2960 biome;

    public class_1966(class_2960 biome) { this.biome = biome; }
}
