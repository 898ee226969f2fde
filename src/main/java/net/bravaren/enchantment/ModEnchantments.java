/*
 * Registers the HOT enchantment in the bravaren namespace through a DeferredRegister. The entry
 * exists only after register(eventBus) attaches the register to the mod event bus.
 */
package net.bravaren.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "bravaren");

    /**
     * The supplier runs when the registry fires, and only then does it create the HotEnchantment.
     * HOT is a handle that holds the value only after registration.
     */
    public static final RegistryObject<Enchantment> HOT =
            ENCHANTMENTS.register("hot", () -> new HotEnchantment());

    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
