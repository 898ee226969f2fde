// Stand-in for Minecraft 1.20.1: not the real library; keeps a value or a registry key resolved through its registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    Optional<ResourceKey<T>> m_203543_();
    boolean m_203633_();

    default boolean m_203656_(TagKey<T> tag) {
        return tag.contains(m_203334_());
    }

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
        @Override public boolean m_203633_() { return true; }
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
            if (value == null && registry != null) value = registry.m_6246_(key);
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }

        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override public boolean m_203633_() {
            if (value == null && registry != null) value = registry.m_6246_(key);
            return value != null;
        }

        @Override public boolean m_203656_(TagKey<T> tag) {
            return tag.ids().contains(key.m_135782_());
        }

        @Override public String toString() { return "Reference{" + key + "}"; }
    }
}
