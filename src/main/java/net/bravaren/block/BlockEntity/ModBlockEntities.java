/*
 * Registers the mod's block entity types with Forge. A deferred register collects eight types,
 * each built from a block entity constructor and one block from ModBlocks, and register hands the
 * register to an event bus. The types, and every RegistryObject.get() on them such as the call in
 * MaterialRefinerBlockEntity's constructor, are usable only after that bus has run the
 * registration.
 */
package net.bravaren.block.BlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.block.ModBlocks;

public class ModBlockEntities {
    /**
     * Every id below is registered under the "bravaren" namespace. These ids are written into
     * saved chunk data, so renaming one leaves existing block entities of that type without a
     * match.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "bravaren");

    // Steam Power Generator -----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====
    public static final RegistryObject<BlockEntityType<SteamGeneratorBlockEntity>> STEAM_GENERATOR_BE =
            BLOCK_ENTITIES.register("steam_generator_be", () -> BlockEntityType.Builder.m_155273_(
                    SteamGeneratorBlockEntity::new, ModBlocks.STEAM_GENERATOR.get()).m_58966_(null));

    /**
     * The id is "material_refiner", without the "_be" suffix some others use; the string, not the
     * field name, is what gets registered.
     */
    public static final RegistryObject<BlockEntityType<MaterialRefinerBlockEntity>> MATERIAL_REFINER =
            BLOCK_ENTITIES.register("material_refiner", () -> BlockEntityType.Builder.m_155273_(
                    MaterialRefinerBlockEntity::new, ModBlocks.MATERIAL_REFINER.get()).m_58966_(null));

    /**
     * Each supplier runs only at registration time, so the ModBlocks get() call inside it resolves
     * then, not when this class loads.
     */
    public static final RegistryObject<BlockEntityType<IndustrialSteamApparatusBlockEntity>> INDUSTRIAL_STEAM_APPARATUS_BE =
            BLOCK_ENTITIES.register("industrial_steam_apparatus", () -> BlockEntityType.Builder.m_155273_(
                    IndustrialSteamApparatusBlockEntity::new, ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BrickFurnaceBlockEntity>> BRICK_FURNACE_BE =
            BLOCK_ENTITIES.register("brick_furnace_be", () -> BlockEntityType.Builder.m_155273_(
                    BrickFurnaceBlockEntity::new, ModBlocks.BRICK_FURNACE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MakeshiftTableBlockEntity>> MAKESHIFT_TABLE_BE =
            BLOCK_ENTITIES.register("makeshift_table_be", () -> BlockEntityType.Builder.m_155273_(
            MakeshiftTableBlockEntity::new, ModBlocks.MAKESHIFT_TABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CraftingTableBlockEntity>> CRAFTING_TABLE_BE =
            BLOCK_ENTITIES.register("crafting_table_be", () -> BlockEntityType.Builder.m_155273_(
                    CraftingTableBlockEntity::new, ModBlocks.MAKESHIFT_TABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<VoltSteamFurnaceBlockEntity>> VOLTSTEAM_FURNACE_BE =
            BLOCK_ENTITIES.register("voltsteam_furnace_be", () -> BlockEntityType.Builder.m_155273_(
                    VoltSteamFurnaceBlockEntity::new, ModBlocks.VOLTSTEAM_FURNACE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TinRedContainerBlockEntity>> TIN_RED_CONTAINER_BE =
            BLOCK_ENTITIES.register("tin_red_container_be", () -> BlockEntityType.Builder.m_155273_(
                    TinRedContainerBlockEntity::new, ModBlocks.TIN_RED_CONTAINER.get()).m_58966_(null));
    /**
     * Must be called with the mod event bus during mod construction; until then no entry here
     * exists and every get() fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
