// Stand-in for DataFixerUpper: not the real library; reads one data format (JsonOps here).
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The value under key of a map. */
    DataResult<T> get(T input, String key);
}
