/*
 * Declares biome modifier keys in the bravaren namespace and binds definitions to some of them.
 * bootstrap looks up the placed feature and biome registries from the context. For the bismuth and
 * tin keys it then builds a Forge AddFeaturesBiomeModifier. Each one adds one placed feature,
 * named by a ModPlacedFeatures key, to every biome in BiomeTags.f_215817_ at the UNDERGROUND_ORES
 * step.
 */
package net.bravaren.worldgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Biome modifier keys in the bravaren namespace; bootstrap supplies the value bound to each key.
 */
public class ModBiomeModifiers {
    /**
     * These initialisers call registerKey when the class loads, so the keys exist before bootstrap
     * reads them.
     */
    public static final ResourceKey<BiomeModifier> ADD_BRAVAREN_ORE = registerKey("add_bravaren_ore");
    public static final ResourceKey<BiomeModifier> ADD_BISMUTH_ORE = registerKey("add_bismuth_ore");
    public static final ResourceKey<BiomeModifier> ADD_TIN_ORE = registerKey("add_tin_ore");

    public static void bootstrap(BootstapContext<BiomeModifier> context) {
        HolderGetter<PlacedFeature> placedFeatures = context.m_255420_(Registries.f_256988_);
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);

        // Both entries share the biome set and the step and differ only in the placed feature key;
        // HolderSet.m_205809_ wraps the one resolved holder as the modifier's feature set.
        context.m_255272_(ADD_BISMUTH_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.BISMUTH_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        context.m_255272_(ADD_TIN_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.TIN_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
    }

    private static ResourceKey<BiomeModifier> registerKey(String name) {
        // The name becomes the path after "bravaren:", giving keys such as bravaren:add_tin_ore.
        // It must be a valid resource path.
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS, new ResourceLocation("bravaren:" + name));
    }
}
