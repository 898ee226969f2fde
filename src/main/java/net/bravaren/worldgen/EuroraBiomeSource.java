/*
 * Picks a biome from a list of holders decoded from a "biomes" field, and the list's order decides
 * which biome fills which zone. m_203407_ chooses one of the first four entries using nested
 * squares around the origin and ignores y and the sampler. The other overrides return CODEC, the
 * list as a stream, and a set copy of the list.
 */
package net.bravaren.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class EuroraBiomeSource extends BiomeSource {

    public static final Codec<EuroraBiomeSource> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(Biome.f_47431_).fieldOf("biomes").forGetter(biomeSource -> biomeSource.biomes)
    ).apply(instance, EuroraBiomeSource::new));

    private final List<Holder<Biome>> biomes;

    public EuroraBiomeSource(List<Holder<Biome>> biomes) {
        this.biomes = biomes;
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> m_274359_() {
        return biomes.stream();
    }

    /**
     * x and z are multiplied by 4 by the left shift. The tests run from the smallest area outward,
     * so the first match wins: within 125 gives index 0, within 500 gives index 1, z below 2000
     * gives index 2, and anything else gives index 3. For example, x=0 and z=3000 gives index 3. A
     * list with fewer than four entries throws IndexOutOfBoundsException in any zone whose index
     * is missing.
     */
    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, @Nonnull Climate.Sampler sampler) {
        // 检查是否有生物群系
        if (biomes.isEmpty()) {
            // An empty list fails here with this message instead of an index error.
            throw new RuntimeException("No biomes available!");
        }

        // 按坐标划分群系区域
        int blockX = x << 2;
        int blockZ = z << 2;

        // 四元素群系区域
        if (blockX >= -125 && blockX <= 125 && blockZ >= -125 && blockZ <= 125) {
            return biomes.get(0); // 四元素群系
        }

        // 黑暗群系区域
        if (blockX >= -500 && blockX <= 500 && blockZ >= -500 && blockZ <= 500) {
            return biomes.get(1); // 黑暗群系
        }

        // 北极群系区域 (z < 2000)
        if (blockZ < 2000) {
            return biomes.get(2); // 北极群系
        }

        // 其余区域为沙漠群系
        return biomes.get(3); // 沙漠群系
    }

    @Override
    public Set<Holder<Biome>> m_207840_() {
        // Set.copyOf drops duplicate holders and throws NullPointerException on a null element.
        return Set.copyOf(biomes);
    }
}
