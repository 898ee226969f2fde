// Stand-in for Minecraft 1.20.1: not the real library; keeps look-ups of registries and their holders.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface RegistryLookup<T> extends HolderLookup<T> {
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key);

        default <T> RegistryLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> key) {
            // A missing registry throws NoSuchElementException here, where Minecraft throws
            // IllegalStateException.
            return this.<T>m_254861_(key).orElseThrow();
        }

        static Provider global() {
            return RegistryAccess.m_206165_(net.minecraft.core.registries.BuiltInRegistries.f_257047_);
        }
    }
}
