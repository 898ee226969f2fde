// Stand-in for Minecraft 1.20.1: not the real library; keeps id <-> value in insertion order, shared by the vanilla and the Forge view.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override public synchronized <V extends T> V registerEntry(ResourceLocation id, V value) {
        // Writes are never refused here, whereas Minecraft's MappedRegistry throws once the
        // registry is frozen.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override public T m_7745_(ResourceLocation id) {
        T v = byId.get(id);
        return v != null ? v : defaultValue();
    }

    private T defaultValue() { return defaultId == null ? null : byId.get(defaultId); }

    @Override public T m_6246_(ResourceKey<T> k) { return byId.get(k.m_135782_()); }
    @Override public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    @Override public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    @Override public synchronized Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
        // Gives an unbound reference even for a key that was never registered, where Minecraft's
        // getHolder returns empty.
        return Optional.of(holders.computeIfAbsent(k.m_135782_(), id -> new Holder.Reference<>(this, k, null)));
    }

    @Override public Optional<Holder.Reference<T>> m_254926_(ResourceKey<T> k) { return m_203636_(k); }
    /**
     * An unknown tag still gives a set here, where Minecraft returns empty.
     */
    @Override public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) { return Optional.of(new HolderSet.Named<>(this, tag)); }

    @Override public Iterator<T> iterator() { return java.util.List.copyOf(byId.values()).iterator(); }

    // Forge view
    @SuppressWarnings("unchecked")
    @Override public ResourceKey<Registry<T>> getRegistryKey() { return (ResourceKey<Registry<T>>) key; }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
}
