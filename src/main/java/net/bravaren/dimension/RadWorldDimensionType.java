/*
 * Holds the registration handle and the keys for two dimension types in the bravaren namespace.
 * DIMENSION_TYPES does its work only after register(eventBus) attaches it to the mod event bus.
 */
package net.bravaren.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class RadWorldDimensionType {
    public static final DeferredRegister<DimensionType> DIMENSION_TYPES = DeferredRegister.create(Registries.f_256787_, "bravaren");

    /**
     * The ids are bravaren:rad_world_type and bravaren:eurora_world_type, built in the same way as
     * the level keys in ModDimensions but in the dimension-type registry.
     */
    public static final ResourceKey<DimensionType> RAD_WORLD_TYPE = ResourceKey.m_135785_(Registries.f_256787_,
            ResourceLocation.fromNamespaceAndPath("bravaren", "rad_world_type"));
    public static final ResourceKey<DimensionType> EURORA_WORLD_TYPE = ResourceKey.m_135785_(Registries.f_256787_,
            ResourceLocation.fromNamespaceAndPath("bravaren", "eurora_world_type"));
    public static void register(IEventBus eventBus) {
        DIMENSION_TYPES.register(eventBus);
    }
}
