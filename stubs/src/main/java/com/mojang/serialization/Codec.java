// Stand-in for DataFixerUpper's Codec: decodes JSON, throwing IllegalStateException on bad input.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes straight from Gson elements with no DynamicOps, no DataResult and no encoding, while
 * DataFixerUpper's codecs also encode and report errors through DataResult.
 */
public interface Codec<A> {
    Codec<String> STRING = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) throw new IllegalStateException("Not a string: " + json);
        return json.getAsString();
    };
    Codec<Boolean> BOOL = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) throw new IllegalStateException("Not a boolean: " + json);
        return json.getAsBoolean();
    };
    Codec<Integer> INT = json -> number(json).intValue();

    A decode(JsonElement json);

    static Codec<Float> floatRange(float min, float max) {
        return json -> {
            float value = number(json).floatValue();
            if (value < min || value > max) throw new IllegalStateException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        };
    }

    private static Number number(JsonElement json) {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) throw new IllegalStateException("Not a number: " + json);
        return json.getAsNumber();
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (!json.isJsonArray()) throw new IllegalStateException("Not a list: " + json);
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return list;
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) throw new IllegalStateException("No key " + name + " in " + object);
            return decode(object.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? decode(object.get(name)) : defaultValue;
    }
}
