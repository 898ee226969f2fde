// Stand-in for Forge: not the real library; the Forge view of a registry (same storage as the vanilla Registry, see MappedRegistry).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    ResourceLocation getRegistryName();
    void register(String id, V value);
    void register(ResourceLocation id, V value);
    boolean containsKey(ResourceLocation id);
    boolean containsValue(V value);
    boolean isEmpty();
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    Optional<ResourceKey<V>> getResourceKey(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
    Optional<Holder<V>> getHolder(V value);
    Optional<Holder<V>> getHolder(ResourceKey<V> key);
}
