// Stand-in for Minecraft 1.20.1: not the real library; every access is a view of the one global registry store.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow();
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>m_6632_(key).map(r -> r);
    }

    static Frozen m_206165_(Registry<? extends Registry<?>> registries) {
        // Ignores its argument and gives one shared view, which creates any missing registry where
        // Minecraft's gives empty.
        return Global.INSTANCE;
    }

    interface Frozen extends RegistryAccess {}

    final class Global implements Frozen {
        static final Global INSTANCE = new Global();

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.of((Registry<E>) BuiltInRegistries.registry((ResourceKey) key));
        }
    }
}
