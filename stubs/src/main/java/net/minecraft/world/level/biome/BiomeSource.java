// Stand-in for Minecraft 1.20.1: not the real library; picks the biome at a position; subclasses give codec and biome list.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.Holder;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class BiomeSource {
    /** CODEC: {"type": <id registered in the biome source registry>, ...fields of that source's codec}. */
    public static final Codec<BiomeSource> f_47888_ = new Codec<>() {
        @Override
        public <T> DataResult<BiomeSource> parse(DynamicOps<T> ops, T input) {
            return ops.get(input, "type").flatMap(ops::getStringValue).flatMap(type -> {
                Codec<? extends BiomeSource> codec = BuiltInRegistries.f_256737_.m_7745_(new ResourceLocation(type));
                return codec.parse(ops, input).map(source -> (BiomeSource) source);
            });
        }
    };

    private Set<Holder<Biome>> possibleBiomes;

    protected BiomeSource() {
    }

    /** codec */
    protected abstract Codec<? extends BiomeSource> m_5820_();

    /** collectPossibleBiomes */
    protected abstract Stream<Holder<Biome>> m_274359_();

    /** getNoiseBiome(x, y, z, sampler) in quart coordinates */
    public abstract Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler);

    /** possibleBiomes */
    public Set<Holder<Biome>> m_207840_() {
        if (possibleBiomes == null) {
            possibleBiomes = m_274359_().collect(Collectors.toCollection(LinkedHashSet::new));
        }
        return possibleBiomes;
    }
}
