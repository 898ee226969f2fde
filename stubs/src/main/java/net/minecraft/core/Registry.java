// Stand-in for Minecraft 1.20.1: not the real library; keeps id <-> value in insertion order (see MappedRegistry).
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T>, HolderLookup.RegistryLookup<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    T m_7745_(ResourceLocation id);
    T m_6246_(ResourceKey<T> key);
    ResourceLocation m_7981_(T value);
    boolean m_7804_(ResourceLocation id);
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    /** Stand-in: adds an entry (id must be new). */
    <V extends T> V registerEntry(ResourceLocation id, V value);

    /** getOptional: empty for an id that is not registered, where m_7745_ gives the default. */
    default Optional<T> m_6612_(ResourceLocation id) {
        return m_7804_(id) ? Optional.ofNullable(m_7745_(id)) : Optional.empty();
    }

    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow();
    }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        return registry.registerEntry(id, value);
    }

}
