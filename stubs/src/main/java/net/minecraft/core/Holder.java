// Stand-in for Minecraft 1.20.1: not the real library; keeps a value or a registry key resolved through its registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T m_203334_();
    Optional<ResourceKey<T>> m_203543_();

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;
        private T value;

        public Reference(Registry<T> registry, ResourceKey<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        @Override public T m_203334_() {
            // An unbound reference is filled from the registry on first read and may still give
            // null, while Minecraft's Reference throws IllegalStateException when unbound.
            if (value == null && registry != null) value = registry.m_6246_(key);
            return value;
        }

        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
    }
}
