// Stand-in for Minecraft's world.gen.feature.DefaultFeatureConfig (yarn DefaultFeatureConfig): no settings.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3111 implements class_3037 {
    public static final class_3111 field_13603 = new class_3111(); // INSTANCE
    public static final Codec<class_3111> field_24893 = json -> field_13603; // CODEC
}
