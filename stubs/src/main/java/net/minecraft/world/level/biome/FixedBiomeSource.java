// Stand-in for Minecraft 1.20.1: not the real library; the host's "minecraft:fixed" biome source, one biome everywhere.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class FixedBiomeSource extends BiomeSource {
    /**
     * This stub registers its own codec under minecraft:fixed as the class loads, whereas in the
     * game that registration is made at registry bootstrap.
     */
    public static final Codec<FixedBiomeSource> CODEC = Registry.m_122965_(BuiltInRegistries.f_256737_,
            new ResourceLocation("minecraft", "fixed"), RecordCodecBuilder.create(instance -> instance.group(
                    Biome.f_47431_.fieldOf("biome").forGetter(source -> source.biome)
            ).apply(instance, FixedBiomeSource::new)));

    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> m_274359_() {
        return Stream.of(biome);
    }

    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) {
        return biome;
    }
}
