/*
 * Declares the mod's menu types as deferred registry entries, so each MenuType is built only when
 * the registry event fires and is reached later through its RegistryObject. MakeshiftTableMenu's
 * constructor calls MAKESHIFT_TABLE_MENU.get(), so no menu can be created before registration has
 * run.
 */
package net.bravaren.screen;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every menu type is registered under the "bravaren" namespace. register must receive the mod
 * event bus before these RegistryObjects resolve.
 */
public class ModMenuTypes {
    /**
     * Each name passed to registerMenuType becomes a registry path in this register and must be
     * unique within it.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "bravaren");

    public static final RegistryObject<MenuType<SteamGeneratorMenu>> STEAM_GENERATOR_MENU =
            registerMenuType("steam_generator_menu", SteamGeneratorMenu::new);

    public static final RegistryObject<MenuType<MaterialRefinerMenu>> MATERIAL_REFINER_MENU =
            registerMenuType("material_refiner_menu", MaterialRefinerMenu::new);

    public static final RegistryObject<MenuType<IndustrialSteamApparatusMenu>> INDUSTRIAL_STEAM_APPARATUS_MENU =
            registerMenuType("industrial_steam_apparatus_menu", IndustrialSteamApparatusMenu::new);

    public static final RegistryObject<MenuType<BrickFurnaceMenu>> BRICK_FURNACE_MENU =
            registerMenuType("brick_furnace_menu", BrickFurnaceMenu::new);

    public static final RegistryObject<MenuType<MakeshiftTableMenu>> MAKESHIFT_TABLE_MENU =
            registerMenuType("makeshift_table_menu", MakeshiftTableMenu::new);

    public static final RegistryObject<MenuType<CraftingTableMenu>> CRAFTING_TABLE_MENU =
            registerMenuType("crafting_table_menu", CraftingTableMenu::new);

    public static final RegistryObject<MenuType<VoltSteamFurnaceMenu>> VOLTSTEAM_FURNACE_MENU =
            registerMenuType("voltsteam_furnace_menu", VoltSteamFurnaceMenu::new);

    public static final RegistryObject<MenuType<TinRedContainerMenu>> TIN_RED_CONTAINER_MENU =
            registerMenuType("tin_red_container_menu", TinRedContainerMenu::new);

    /**
     * The supplier lambda defers building the MenuType until registration. IForgeMenuType.create
     * wraps an IContainerFactory, whose client-side constructor also receives the buffer the
     * server wrote when opening the menu, so each referenced constructor must take a container id,
     * an Inventory and a FriendlyByteBuf.
     */
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(
            String name, IContainerFactory<T> factory) {
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the given bus, which must be the mod event bus.
        MENUS.register(eventBus);
    }
}
