// Stand-in for DataFixerUpper: not the real library; DynamicOps reading Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Wrong JSON shapes make Gson throw, and missing keys give success(null); the real JsonOps returns
 * error results instead.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        return DataResult.success(input.getAsString());
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false));
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        return DataResult.success(input.getAsJsonObject().get(key));
    }
}
