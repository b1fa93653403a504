// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record built from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    /**
     * Builds a decode-only codec of one field, unlike DataFixerUpper, which also encodes and can
     * group up to sixteen fields.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) { return new P1<>(field); }

        public <F1> Function<F1, O> stable(Function<F1, O> function) { return function; }
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> field;

        P1(RecordCodecBuilder<O, F1> field) { this.field = field; }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(this.field.decoder.apply(json)));
        }
    }
}
