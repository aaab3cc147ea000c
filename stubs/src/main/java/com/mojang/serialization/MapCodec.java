// Stand-in for DataFixerUpper's MapCodec: decodes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface MapCodec<A> {
    A decode(JsonObject object);

    /**
     * Ignores the getter, which DataFixerUpper uses when encoding.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }

    default Codec<A> codec() {
        return json -> {
            if (!json.isJsonObject()) throw new IllegalStateException("Not a map: " + json);
            return decode(json.getAsJsonObject());
        };
    }
}
