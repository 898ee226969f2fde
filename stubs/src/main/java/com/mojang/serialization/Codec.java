// Stand-in for DataFixerUpper: not the real library; decodes a value from a DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<E> out = new ArrayList<>();
                    for (T t : (Iterable<T>) stream::iterator) {
                        DataResult<E> r = elementCodec.parse(ops, t);
                        // Decoding returns at the first failing element with only its message,
                        // while DataFixerUpper's list codec keeps the decoded elements as a
                        // partial result.
                        if (r.result().isEmpty()) {
                            return DataResult.error(() -> r.error().get().message());
                        }
                        out.add(r.result().get());
                    }
                    return DataResult.success(List.copyOf(out));
                });
            }
        };
    }
}
