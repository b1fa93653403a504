// Stand-in for Minecraft's registry.Registries (yarn Registries): the game's registries.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2370<>(new class_2960("air")); // BLOCK
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(null); // BLOCK_ENTITY_TYPE
    public static final class_2378<Codec<? extends class_2794>> field_41157 = new class_2370<>(null); // CHUNK_GENERATOR
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(new class_2960("pig")); // ENTITY_TYPE
    public static final class_2378<class_3031<?>> field_41144 = new class_2370<>(null); // FEATURE
    public static final class_7922<class_1792> field_41178 = new class_2370<>(new class_2960("air")); // ITEM
    public static final class_2378<class_1761> field_44687 = new class_2370<>(null); // ITEM_GROUP
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(null); // PARTICLE_TYPE
    public static final class_2378<class_3414> field_41172 = new class_2370<>(null); // SOUND_EVENT
}
