// Stand-in for Minecraft 1.20.1: not the real library; a biome, known by its key; its codec reads the ids of biomes that a data/*/worldgen/biome file defines.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Biome {
    private static final Map<ResourceLocation, Holder<Biome>> BY_ID = new ConcurrentHashMap<>();

    /** CODEC: a biome holder as its id string ("bravaren:dead_habitat"); one holder per defined id. */
    public static final Codec<Holder<Biome>> f_47431_ = new Codec<>() {
        @Override
        public <T> DataResult<Holder<Biome>> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(id -> {
                ResourceLocation location = ResourceLocation.m_135820_(id);
                if (Biome.class.getClassLoader().getResource(
                        "data/" + location.m_135827_() + "/worldgen/biome/" + location.m_135815_() + ".json") == null) {
                    return DataResult.error(() -> "No biome is defined as " + id);
                }
                return DataResult.success(holderOf(location));
            });
        }
    };

    /** Stand-in: the one holder for a biome id (a fresh Biome bound to the key). */
    public static Holder<Biome> holderOf(ResourceLocation id) {
        return BY_ID.computeIfAbsent(id, loc -> new Holder.Reference<>(null, ResourceKey.m_135785_(Registries.f_256952_, loc), new Biome()));
    }
}
