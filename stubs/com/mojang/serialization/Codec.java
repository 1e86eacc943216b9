// Stand-in for Mojang: values to and from JSON trees.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.List;
import java.util.function.Function;

public final class Codec<A> {
    public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);
    private final Function<A, JsonElement> encoder;
    private final Function<JsonElement, A> decoder;

    private Codec(final Function<A, JsonElement> encoder, final Function<JsonElement, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    /**
     * Works only on JSON and throws on bad input, unlike Mojang's Codec, which returns a
     * DataResult.
     */
    public JsonElement encode(final A value) { return encoder.apply(value); }
    public A decode(final JsonElement json) { return decoder.apply(json); }

    public Codec<List<A>> listOf() {
        return new Codec<>(values -> {
            final JsonArray array = new JsonArray();
            values.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    public <S> Codec<S> xmap(final Function<A, S> to, final Function<S, A> from) {
        return new Codec<>(from.andThen(encoder), decoder.andThen(to));
    }
}
