// Stand-in for Forge: not the real library; runs a RegistrySetBuilder's bootstraps and writes the mods' entries as datapack JSON.
package net.minecraftforge.common.data;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.WorldgenJson;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * The entries come from the builder's bootstraps alone, so the lookup provider given here is used
 * only as something to wait for, never as a source of registry entries.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    /** Stand-in: runs every bootstrap; registry id -> (entry key -> value), in registration order. */
    public Map<ResourceLocation, Map<ResourceKey<?>, Object>> collectEntries() {
        Map<ResourceLocation, Map<ResourceKey<?>, Object>> all = new LinkedHashMap<>();
        for (RegistrySetBuilder.Entry<?> entry : datapackEntriesBuilder.entries()) {
            runBootstrap(entry, all);
        }
        return all;
    }

    private static <T> void runBootstrap(RegistrySetBuilder.Entry<T> entry, Map<ResourceLocation, Map<ResourceKey<?>, Object>> all) {
        Map<ResourceKey<?>, Object> values = all.computeIfAbsent(entry.key().m_135782_(), k -> new LinkedHashMap<>());
        entry.bootstrap().m_254890_(new BootstapContext<T>() {
            @Override
            public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                values.put(key, value);
                return new Holder.Reference<>(null, key, value);
            }

            @Override
            public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return new HolderGetter<S>() {
                    @Override
                    public Optional<Holder.Reference<S>> m_254926_(ResourceKey<S> key) {
                        @SuppressWarnings("unchecked")
                        S value = (S) Optional.ofNullable(all.get(registryKey.m_135782_())).map(m -> m.get(key)).orElse(null);
                        return Optional.of(new Holder.Reference<>(null, key, value));
                    }

                    @Override
                    public Optional<HolderSet.Named<S>> m_254901_(TagKey<S> tag) {
                        return Optional.of(new HolderSet.Named<>(null, tag));
                    }
                };
            }
        });
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cachedOutput) {
        // Blocks the calling thread until the lookup is ready, and the result is thrown away.
        registries.join();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Map<ResourceKey<?>, Object>> registry : collectEntries().entrySet()) {
            ResourceLocation registryId = registry.getKey();
            String dir = registryId.m_135827_().equals("minecraft") ? registryId.m_135815_()
                    : registryId.m_135827_() + "/" + registryId.m_135815_();
            for (Map.Entry<ResourceKey<?>, Object> e : registry.getValue().entrySet()) {
                ResourceLocation id = e.getKey().m_135782_();
                if (!modIds.contains(id.m_135827_())) {
                    continue;
                }
                Path path = output.getOutputFolder(PackOutput.Target.DATA_PACK)
                        .resolve(id.m_135827_()).resolve(dir).resolve(id.m_135815_() + ".json");
                futures.add(DataProvider.m_253162_(cachedOutput, WorldgenJson.encode(e.getValue()), path));
            }
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Registries";
    }
}
