// Stand-in for Minecraft 1.20.1: not the real library; keeps the (registry key, bootstrap) pairs in insertion order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** Stand-in: the added pairs, in order. */
    public List<Entry<?>> entries() { return Collections.unmodifiableList(entries); }

    public record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {}

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void m_254890_(BootstapContext<T> ctx);
    }
}
