// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    private final Codec<A> codec;
    private final String name;

    MapCodec(Codec<A> codec, String name) {
        this.codec = codec;
        this.name = name;
    }

    public A decode(JsonObject object) {
        JsonElement value = object.get(this.name);
        if (value == null) throw new IllegalArgumentException("No key " + this.name + " in " + object);
        return this.codec.decode(value);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        // Ignores the getter, which DataFixerUpper uses for encoding, since this stub only
        // decodes.
        return new RecordCodecBuilder<>(this::decode);
    }
}
