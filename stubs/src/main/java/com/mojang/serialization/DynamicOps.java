// Stand-in for DataFixerUpper: not the real library; reads and writes one data format (JsonOps here).
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createNumeric(Number value);

    DataResult<Number> getNumberValue(T input);

    T createList(Stream<T> input);

    DataResult<Stream<T>> getStream(T input);

    T emptyMap();

    /** A copy of map with key set to value. */
    DataResult<T> mergeToMap(T map, String key, T value);

    /** The value under key of a map. */
    DataResult<T> get(T input, String key);
}
