// Stand-in for Minecraft 1.20.1: not the real library; collects the entries a registry bootstrap registers and looks up others by key.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstapContext<T> {
    /** register(key, value) */
    Holder.Reference<T> m_255272_(ResourceKey<T> key, T value);

    /** lookup(registryKey) */
    <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registryKey);
}
