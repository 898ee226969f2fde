// Stand-in for Forge: not the real library; runs advancement generators and writes data/<ns>/advancements/<path>.json.
package net.minecraftforge.common.data;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class ForgeAdvancementProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                    ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancements");
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        HolderLookup.Provider provider = registries.join();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // Each advancement is written to the path its id gives, so two advancements with one id
        // just queue two writes to the same file; vanilla's advancement provider throws on a
        // duplicate id instead.
        Consumer<Advancement> saver = advancement ->
                futures.add(DataProvider.m_253162_(output, advancement.m_138313_().m_138400_(), pathProvider.json(advancement.m_138327_())));
        for (AdvancementGenerator generator : generators) {
            generator.generate(provider, saver, existingFileHelper);
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Advancements";
    }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }
}
