/*
 * Registers the mod's blocks and a matching item for each one, through two deferred registers.
 * Each field hands a block supplier to registerBlock, which stores it in BLOCKS and registers an
 * item of the same name in ModItems.ITEMS. The suppliers are not run here; Forge calls them once
 * register(eventBus) has attached BLOCKS and the registry events fire. Static fields initialize
 * top to bottom, so BLOCKS must stay declared above every field that calls registerBlock.
 */
package net.bravaren.block;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.bravaren;
import net.bravaren.block.custom.AntiObsidianBlock;
import net.bravaren.block.custom.BrickFurnaceBlock;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;
import net.bravaren.block.custom.MakeshiftTableBlock;
import net.bravaren.block.custom.MaterialRefiner;
import net.bravaren.block.custom.RadPortalBlock;
import net.bravaren.block.custom.SteamGenerator;
import net.bravaren.block.custom.TinRedContainerBlock;
import net.bravaren.block.custom.TinRedContainerBlockItem;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;
import net.bravaren.item.ModItems;
import net.bravaren.item.custom.VoltSteamFurnaceBlockItem;

public class ModBlocks {
    /**
     * Every block supplier below is queued here under the bravaren.MOD_ID namespace. If this field
     * moved below the first registerBlock call, it would still be null when that call runs, and
     * class initialization would throw.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, bravaren.MOD_ID);

    /**
     * Both this block and the raw block use m_60926_(Blocks.f_50075_) with no further calls, so
     * the two blocks differ only in their registry name.
     */
    public static final RegistryObject<Block> BRAVAREN_BLOCK = registerBlock("bravaren_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> RAW_BRAVAREN_BLOCK = registerBlock("raw_bravaren_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * The UniformInt bounds go to DropExperienceBlock: 5 and 10 here. The deepslate variant raises
     * them to 7 and 14 and passes 5f to m_60978_ instead of 3f.
     */
    public static final RegistryObject<Block> BRAVAREN_ORE = registerBlock("bravaren_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60978_(3f)
                    .m_60999_(), UniformInt.m_146622_(5, 10)));

    public static final RegistryObject<Block> DEEPSLATE_BRAVAREN_ORE = registerBlock("deepslate_bravaren_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)
                    .m_60978_(5f)
                    .m_60999_(), UniformInt.m_146622_(7, 14)));


    /**
     * The bismuth ores share UniformInt bounds of 3 and 7; only the m_60978_ argument differs, 3f
     * for stone and 4.5f for deepslate.
     */
    public static final RegistryObject<Block> BISMUTH_BLOCK = registerBlock("bismuth_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_)));

    public static final RegistryObject<Block> RAW_BISMUTH_BLOCK = registerBlock("raw_bismuth_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_)));

    public static final RegistryObject<Block> BISMUTH_ORE = registerBlock("bismuth_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60978_(3f)
                    .m_60999_(), UniformInt.m_146622_(3, 7)));

    public static final RegistryObject<Block> DEEPSLATE_BISMUTH_ORE = registerBlock("deepslate_bismuth_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)
                    .m_60978_(4.5f)
                    .m_60999_(), UniformInt.m_146622_(3, 7)));


    public static final RegistryObject<Block> TIN_BLOCK = registerBlock("tin_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * The raw tin block starts from Blocks.f_152598_, while tin_block starts from Blocks.f_50075_.
     */
    public static final RegistryObject<Block> RAW_TIN_BLOCK = registerBlock("raw_tin_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_)));

    /**
     * The chain adds m_60913_(3f, 6f) and m_60999_() on top of the same base that tin_block uses.
     */
    public static final RegistryObject<Block> TOUGHENED_COPPER_BLOCK = registerBlock("toughened_copper_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(3f, 6f).m_60999_()));



    /**
     * The tin ores pass the smallest UniformInt bounds in this class, 0 and 2, for both the stone
     * and deepslate variants.
     */
    public static final RegistryObject<Block> TIN_ORE = registerBlock("tin_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_60978_(3f)
                    .m_60999_(), UniformInt.m_146622_(0, 2)));

    public static final RegistryObject<Block> DEEPSLATE_TIN_ORE = registerBlock("deepslate_tin_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)
                    .m_60978_(4.5f)
                    .m_60999_(), UniformInt.m_146622_(0, 2)));

    /**
     * The machine blocks start from an empty m_284310_() and set each property in the chain,
     * rather than copying a vanilla block as the ores do.
     */
    public static final RegistryObject<Block> STEAM_GENERATOR = registerBlock("steam_generator", () ->
            new SteamGenerator(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
            .m_280658_(NoteBlockInstrument.BASEDRUM).m_60955_().m_60913_(3.5f, 6f).m_60918_(SoundType.f_56743_)));

    /**
     * The lambda given to m_60953_ is evaluated per block state. It yields 13 when the state's
     * MaterialRefiner.WORKING value is true and 0 when it is false, so the value changes whenever
     * that property changes.
     */
    public static final RegistryObject<Block> MATERIAL_REFINER = registerBlock("material_refiner", () ->
            new MaterialRefiner(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM).m_60955_().m_60953_(state -> state.m_61143_(MaterialRefiner.WORKING) ? 13 : 0).m_60913_(5f, 6f).
                    m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> INDUSTRIAL_STEAM_APPARATUS = registerBlock("industrial_steam_apparatus", () ->
            new IndustrialSteamApparatusBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM).m_60955_().m_60913_(5f, 6f).
                    m_60918_(SoundType.f_56743_)));

    /**
     * The furnace reads the shared BlockStateProperties.f_61443_ property instead of a WORKING
     * property of its own, and maps it to 13 or 0.
     */
    public static final RegistryObject<Block> BRICK_FURNACE = registerBlock("brick_furnace", () ->
            new BrickFurnaceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 13 : 0).
            m_60913_(3.5f, 3.5f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> MAKESHIFT_TABLE = registerBlock("makeshift_table", () ->
            new MakeshiftTableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_280658_(NoteBlockInstrument.BASS).m_60955_().m_60913_(2.5f, 3f).
                    m_60918_(SoundType.f_56736_)));

    /**
     * This lambda follows the same pattern as the refiner's but yields 15 rather than 13 when
     * VoltSteamFurnaceBlock.WORKING is true.
     */
    public static final RegistryObject<Block> VOLTSTEAM_FURNACE = registerBlock("voltsteam_furnace", () ->
            new VoltSteamFurnaceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM).m_60955_().m_60953_(state -> state.m_61143_(VoltSteamFurnaceBlock.WORKING) ? 15 : 0).m_60913_(5f, 6f).
                    m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> ANTI_OBSIDIAN = registerBlock("anti_obsidian", () ->
            new AntiObsidianBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_).m_60913_(50f, 1200f).m_60999_()));

    /**
     * The lambda ignores the state and yields 11 for every state. The block also gets
     * m_60913_(-1f, 3600000f) and m_222994_().
     */
    public static final RegistryObject<Block> RAD_PORTAL = registerBlock("rad_portal", () ->
            new RadPortalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_).m_60955_().m_60953_(blocks -> 11).m_60913_(-1f, 3600000f).m_222994_()));

    /**
     * Because this goes through registerBlock, the block also receives a plain BlockItem named
     * "tin_red_container", in addition to the item below.
     */
    public static final RegistryObject<Block> TIN_RED_CONTAINER = registerBlock("tin_red_container", () ->
            new TinRedContainerBlock(BlockBehaviour.Properties.m_284310_().m_60913_(4f, 6f).
            m_60918_(SoundType.f_56743_)));

    /**
     * This second item is registered under its own name and wraps the same block in a
     * TinRedContainerBlockItem. The get() call is inside the supplier, so it runs only when the
     * item registry fills, after the block exists; calling it while this class initializes would
     * fail.
     */
    public static final RegistryObject<Item> TIN_RED_CONTAINER_ITEM = ModItems.ITEMS.
            register("tin_red_container_item", () ->
            new TinRedContainerBlockItem(TIN_RED_CONTAINER.get(), new Item.Properties()));

    /**
     * Returns the block's RegistryObject typed as T, so each field keeps its concrete block type.
     * The same name is used in both registers, and DeferredRegister rejects a name that is
     * repeated within one register.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block)   {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T>       block) {
        // Only an exact match on this string gets the custom item class. If the block's registry
        // name changes without this literal, it silently falls through to a plain BlockItem.
        if(name.equals("voltsteam_furnace")){
            return ModItems.ITEMS.register(name, () -> new VoltSteamFurnaceBlockItem(block.get(), new Item.Properties()));
        }
        // block.get() sits inside the item supplier, so the block is looked up only when items are
        // created, not while the fields are initialized.
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Attaches only BLOCKS. The items that registerBlock adds go to ModItems.ITEMS, which has to
     * be attached to the bus separately.
     */
    public static void register(IEventBus eventBus)   {
        BLOCKS.register(eventBus);
    }
}
