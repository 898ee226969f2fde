/*
 * Holds a DeferredRegister for biome source codecs in the bravaren namespace, with one entry;
 * register attaches it to an event bus, and the entry is created only after that call.
 */
package net.bravaren.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers EuroraBiomeSource.CODEC as "bravaren:eurora_biome_source" so the source can be read
 * from data.
 */
public class ModBiomeSources {
    public static final DeferredRegister<Codec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.f_256826_, "bravaren");

    /**
     * The supplier returns the existing static CODEC, so this entry and EuroraBiomeSource.m_5820_
     * hand out the same codec instance.
     */
    public static final RegistryObject<Codec<EuroraBiomeSource>> EURORA_BIOME_SOURCE =
            BIOME_SOURCES.register("eurora_biome_source", () -> EuroraBiomeSource.CODEC);

    /**
     * Call once with the bus; until then EURORA_BIOME_SOURCE holds no value.
     */
    public static void register(IEventBus eventBus) {
        BIOME_SOURCES.register(eventBus);
    }
}
