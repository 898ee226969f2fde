// Stand-in for Minecraft 1.20.1: not the real library; runs loot sub-providers and writes data/<ns>/loot_tables/<path>.json.
package net.minecraft.data.loot;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<SubProviderEntry> subProviders;

    /**
     * requiredTables is ignored here, so nothing checks that each required table was made, and no
     * validation runs before writing, unlike the real provider.
     */
    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_tables");
        this.subProviders = subProviders;
    }

    /** Stand-in: every table the sub-providers make, by id. */
    public Map<ResourceLocation, LootTable> collectTables() {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().m_245126_((id, builder) -> {
                if (builder.getRandomSequence() == null) {
                    builder.m_287223_(id);
                }
                // A repeated id silently replaces the earlier table, while the real provider
                // throws.
                tables.put(id, builder.m_79165_(entry.paramSet()).m_79167_());
            });
        }
        return tables;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        collectTables().forEach((id, table) -> futures.add(DataProvider.m_253162_(output, table.toJson(), pathProvider.json(id))));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
