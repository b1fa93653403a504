// Stand-in for DataFixerUpper's Codec: decodes a value from its JSON form.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(this, name); }
}
