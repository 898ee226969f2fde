/*
 * Holds the registration handle and the lookup keys for two custom levels in the bravaren
 * namespace. register(eventBus) has to be called during mod setup so that DIMENSIONS takes part in
 * registration.
 */
package net.bravaren.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModDimensions {
    /**
     * Entries under the "bravaren" namespace; they are only registered once register() attaches
     * this to a bus.
     */
    public static final DeferredRegister<Level> DIMENSIONS = DeferredRegister.create(Registries.f_256858_, "bravaren");
    /**
     * Both keys are built directly from the ids bravaren:rad_world and bravaren:eurora_world.
     * Creating a key adds nothing to DIMENSIONS.
     */
    public static final ResourceKey<Level> RAD_WORLD = ResourceKey.m_135785_(Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("bravaren", "rad_world"));
    public static final ResourceKey<Level> EURORA_WORLD = ResourceKey.m_135785_(Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("bravaren", "eurora_world"));

    public static void register(IEventBus eventBus) {
        DIMENSIONS.register(eventBus);
    }
}
