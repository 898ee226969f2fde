/*
 * Registers, on the mod event bus, the providers a data run executes: recipes, block loot tables,
 * block tags, advancements and worldgen entries only when server data is included, and block
 * states and item models only when client data is included. All of them write through one
 * PackOutput, and the tag, advancement and worldgen providers share one registry lookup future.
 */
package net.bravaren.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.bravaren.datagen.loot.ModBlockLootTables;
import net.bravaren.worldgen.ModBiomeModifiers;
import net.bravaren.worldgen.ModConfiguredFeatures;
import net.bravaren.worldgen.ModPlacedFeatures;

/**
 * Adds every data provider of the mod when the data run fires GatherDataEvent. The JSON they
 * write is what the recipe, loot and worldgen code reads at run time.
 */
@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    // Worldgen entries are built from the bootstraps in this order, because placed features
    // look up configured features and biome modifiers look up placed features.
    private static final RegistrySetBuilder WORLDGEN = new RegistrySetBuilder()
            .m_254916_(Registries.f_256911_, ModConfiguredFeatures::bootstrap)
            .m_254916_(Registries.f_256988_, ModPlacedFeatures::bootstrap)
            .m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);

    /**
     * Forge finds this method through the class-level subscriber annotation on the mod bus, which
     * needs it to stay static.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // The lookup completes asynchronously with the registries, so providers that resolve tags
        // or registry entries take the future rather than a finished lookup.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        generator.addProvider(event.includeServer(), new ModRecipeProvider(output));
        // Block loot tables come from a single sub-provider built anew by the constructor
        // reference and tied to the block context parameters; the empty set names no tables that
        // must exist.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_))));
        generator.addProvider(event.includeServer(), new ModBlockTagGenerator(output, lookupProvider, existingFileHelper));
        generator.addProvider(event.includeServer(), new ModAdvancementProvider(output, lookupProvider, existingFileHelper));
        // Only entries in the bravaren namespace from the WORLDGEN set are written, so vanilla
        // entries present in the lookup produce no files.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, lookupProvider, WORLDGEN, Set.of("bravaren")));

        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, existingFileHelper));
    }
}
