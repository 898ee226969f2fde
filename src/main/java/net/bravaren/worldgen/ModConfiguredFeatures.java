/*
 * Defines ore configured features for a bootstrap context. bootstrap makes two tag-based rule
 * tests and pairs each with a plain or deepslate ore state in three target lists. It then binds
 * each key to a Feature.f_65731_ feature built from one list and a second OreConfiguration
 * argument. The generic register helper ties each feature to a matching configuration type, and
 * registerKey gives every key its bravaren path.
 */
package net.bravaren.worldgen;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.bravaren.block.ModBlocks;

/**
 * Keys in the bravaren namespace. Several constant names differ from their path, e.g.
 * OVERWORLD_BRAVAREN_ORE_KEY is "bravaren_ore".
 */
public class ModConfiguredFeatures {
    /**
     * These initialisers call registerKey when the class loads, so all eight keys exist whether or
     * not bootstrap ever runs.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_BRAVAREN_ORE_KEY = registerKey("bravaren_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_BISMUTH_ORE_KEY = registerKey("overworld_bismuth_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_TIN_ORE_KEY = registerKey("overworld_tin_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TIN_ORE_KEY = registerKey("tin_ore_normal");
    public static final ResourceKey<ConfiguredFeature<?, ?>> TIN_ORE_LARGE_KEY = registerKey("tin_ore_large");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BRAVAREN_ORE_NORMAL_KEY = registerKey("bravaren_ore_normal");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BRAVAREN_ORE_RARE_KEY = registerKey("bravaren_ore_rare");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BRAVAREN_ORE_NORTH_POLE_KEY = registerKey("bravaren_ore_north_pole");

    /**
     * The three lists are built once and reused. The tin list backs three keys with arguments 6, 8
     * and 16, and the bravaren list backs four keys with 1, 4, 6 and 4.
     */
    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // Each target pairs one of these tag tests with the ore state tied to it, so the plain ore
        // goes with f_144266_ and the deepslate variant with f_144267_.
        RuleTest stoneReplaceable = new TagMatchTest(BlockTags.f_144266_);
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.f_144267_);

        // BRAVAREN ORES
        List<OreConfiguration.TargetBlockState> overworldBravarenOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable, ModBlocks.BRAVAREN_ORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables, ModBlocks.DEEPSLATE_BRAVAREN_ORE.get().m_49966_()));

        // The argument 1 is the smallest used anywhere in this bootstrap.
        register(context, OVERWORLD_BRAVAREN_ORE_KEY, Feature.f_65731_, new OreConfiguration(overworldBravarenOres, 1));

        // BISMUTH AND TIN ORES
        List<OreConfiguration.TargetBlockState> overworldBismuthOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable, ModBlocks.BISMUTH_ORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables, ModBlocks.DEEPSLATE_BISMUTH_ORE.get().m_49966_()));

        register(context, OVERWORLD_BISMUTH_ORE_KEY, Feature.f_65731_, new OreConfiguration(overworldBismuthOres, 4));

        List<OreConfiguration.TargetBlockState> overworldTinOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable, ModBlocks.TIN_ORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables, ModBlocks.DEEPSLATE_TIN_ORE.get().m_49966_()));
        register(context, OVERWORLD_TIN_ORE_KEY, Feature.f_65731_, new OreConfiguration(overworldTinOres, 6));

        // These reuse overworldTinOres and differ from OVERWORLD_TIN_ORE_KEY only in the second
        // argument: 8 and 16 against 6.
        register(context, TIN_ORE_KEY, Feature.f_65731_, new OreConfiguration(overworldTinOres, 8));
        register(context, TIN_ORE_LARGE_KEY, Feature.f_65731_, new OreConfiguration(overworldTinOres, 16));

        register(context, BRAVAREN_ORE_NORMAL_KEY, Feature.f_65731_, new OreConfiguration(overworldBravarenOres, 4));
        register(context, BRAVAREN_ORE_RARE_KEY, Feature.f_65731_, new OreConfiguration(overworldBravarenOres, 6));
        // This config matches BRAVAREN_ORE_NORMAL_KEY exactly (size 4); the two keys differ only
        // by name.
        register(context, BRAVAREN_ORE_NORTH_POLE_KEY, Feature.f_65731_, new OreConfiguration(overworldBravarenOres, 4));
    }

    /**
     * Public, so callable from other classes, and it builds keys in the same registry as the
     * constants above.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("bravaren:" + name));
    }

    /**
     * The bounds tie FC to F, so a Feature<OreConfiguration> only compiles with an
     * OreConfiguration; the pair is wrapped in a ConfiguredFeature and bound to the key.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(
            BootstapContext<ConfiguredFeature<?, ?>> context,
            ResourceKey<ConfiguredFeature<?, ?>> key,
            F feature,
            FC configuration
    ) {
        context.m_255272_(key, new ConfiguredFeature<>(feature, configuration));
    }
}
