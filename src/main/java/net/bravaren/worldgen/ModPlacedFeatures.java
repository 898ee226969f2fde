package net.bravaren.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

/**
 * Placed feature keys in the bravaren namespace. ModBiomeModifiers adds both to the overworld
 * biomes; bootstrap binds each key to its configured ore and placement.
 */
public class ModPlacedFeatures {
    public static final ResourceKey<PlacedFeature> BISMUTH_ORE_PLACED_KEY = registerKey("bismuth_ore_placed");
    public static final ResourceKey<PlacedFeature> TIN_ORE_PLACED_KEY = registerKey("tin_ore_placed");

    public static void bootstrap(BootstapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.m_255420_(Registries.f_256911_);

        // Bismuth: 9 veins of size 4 per chunk, evenly spread from y -64 to 32.
        register(context, BISMUTH_ORE_PLACED_KEY,
                configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_BISMUTH_ORE_KEY),
                orePlacement(9, VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(32)));

        // Tin: 12 veins of size 6 per chunk, evenly spread from y -32 to 96.
        register(context, TIN_ORE_PLACED_KEY,
                configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_TIN_ORE_KEY),
                orePlacement(12, VerticalAnchor.m_158922_(-32), VerticalAnchor.m_158922_(96)));
    }

    /**
     * Count per chunk, random spot in the chunk, uniform height between the two anchors, then the
     * biome check.
     */
    private static List<PlacementModifier> orePlacement(int count, VerticalAnchor bottom, VerticalAnchor top) {
        return List.of(
                CountPlacement.m_191628_(count),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(bottom, top),
                BiomeFilter.m_191561_());
    }

    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("bravaren:" + name));
    }

    private static void register(BootstapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        context.m_255272_(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
