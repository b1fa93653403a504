// Stand-in for Minecraft's world.gen.feature.Feature (yarn Feature): something placed into the world while a chunk generates.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> configCodec;

    public class_3031(Codec<FC> configCodec) { this.configCodec = configCodec; }

    public Codec<FC> getConfigCodec() { return this.configCodec; }

    public abstract boolean method_13151(class_5821<FC> context); // generate
}
