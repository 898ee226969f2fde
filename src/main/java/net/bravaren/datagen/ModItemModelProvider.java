/*
 * Declares the item model JSON produced during data generation. registerModels calls one helper
 * per item, and each helper asks the base ItemModelProvider for a builder named after the registry
 * object's id path. It then sets a parent model and, for most items, a layer0 texture. Flat items
 * use vanilla item/generated as parent, tools use item/handheld, and block items use their own
 * block model so they render like the placed block. Parents and textures are checked through the
 * ExistingFileHelper, so every model or texture named here must exist in the mod's or vanilla
 * assets, or generation fails.
 */
package net.bravaren.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

/**
 * Generates item model JSON for the bravaren namespace; each call in registerModels writes one
 * model named from item.getId().m_135815_().
 */
public class ModItemModelProvider extends ItemModelProvider {
    /**
     * Data generation builds this with the pack output and the file helper; the helper is what
     * allows parent and texture locations to be checked.
     */
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // modLoc resolves against this "bravaren" namespace, so it must match the namespace the
        // item textures and block models live under.
        super(output, "bravaren", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Builders are keyed by model name, so the order of these calls does not change the
        // output, and a name used twice ends up as a single model file. simpleItem takes the
        // texture name from the id path: an item whose id path is tin needs a texture at
        // bravaren:item/tin.
        simpleItem(ModItems.Bravaren);
        simpleItem(ModItems.Raw_Bravaren);
        simpleItem(ModItems.BRAVAREN_SHARD);
        simpleItem(ModItems.BISMUTH);
        simpleItem(ModItems.RAW_BISMUTH);
        simpleItem(ModItems.BISMUTH_SHARD);
        simpleItem(ModItems.TIN);
        simpleItem(ModItems.RAW_TIN);
        simpleItem(ModItems.TIN_SHARD);
        simpleItem(ModItems.COPPER_SHARD);
        simpleItem(ModItems.TOUGHENED_COPPER);
        simpleItem(ModItems.COPPER_BARREL);
        simpleItem(ModItems.COPPER_GEAR);
        simpleItem(ModItems.COPPER_GUN_FRAME);
        simpleItem(ModItems.COPPER_SCRAPS);
        simpleItem(ModItems.HAND_CANNON_BULLETS);
        simpleItem(ModItems.AMMO_7MM_COPPER_ROUND);
        simpleItem(ModItems.AMMO_3_5MM_COPPER_ROUND);
        simpleItem(ModItems.HEAVY_CANNON_BULLET);
        simpleItem(ModItems.GUN_WOODEN_STOCK);
        // From here on the texture path is given separately from the item id, so textures can sit
        // in subfolders such as industrial/ while the model file is still named after the item
        // alone.
        handheldItemWithCustomTexture(ModItems.SCREWDRIVER, "industrial/screwdriver");
        simpleItemWithCustomTexture(ModItems.COPPER_PLATE, "industrial/copper_plate");
        simpleItemWithCustomTexture(ModItems.TOUGHENED_COPPER_PLATE, "industrial/toughened_copper_plate");
        simpleItemWithCustomTexture(ModItems.TIN_PLATE, "industrial/tin_plate");
        simpleItemWithCustomTexture(ModItems.SMALL_COPPER_PLATE, "industrial/small_copper_plate");
        simpleItemWithCustomTexture(ModItems.SMALL_TIN_PLATE, "industrial/small_tin_plate");
        simpleItemWithCustomTexture(ModItems.SMALL_TOUGHENED_COPPER_PLATE, "industrial/small_toughened_copper_plate");
        // mcLoc points layer0 at minecraft:item/copper_ingot, so no mod texture file is needed;
        // the next line instead uses the mod's own tin texture through modLoc.
        simpleItemWithVanillaTexture(ModItems.HOT_COPPER_INGOT, "copper_ingot");
        simpleItemWithCustomTexture(ModItems.HOT_TIN_INGOT, "tin");
        simpleItemWithVanillaTexture(ModItems.HOT_IRON_INGOT, "iron_ingot");
        simpleItemWithCustomTexture(ModItems.HOT_TOUGHENED_COPPER, "toughened_copper");
        simpleItemWithCustomTexture(ModItems.HAND_CANNON_STOCK, "hand_cannon_stock");
        simpleItemWithCustomTexture(ModItems.TIN_BARREL_FRAME, "industrial/tin_barrel_frame");
        //reuses the vanilla flint model as parent
        withExistingParent(ModItems.HOT_FLINT.getId().m_135815_(), mcLoc("item/flint"));
        simpleItemWithCustomTexture(ModItems.CRACKED_FLINT, "industrial/cracked_flint");
        simpleItemWithCustomTexture(ModItems.RAW_TOUGHENED_COPPER_SHARD, "industrial/raw_toughened_copper_shard");
        simpleItemWithCustomTexture(ModItems.TOUGHENED_COPPER_SHARD, "mining_resources/toughened_copper_shard");
        simpleItemWithCustomTexture(ModItems.TOUGHENED_COPPER_SHARDS, "mining_resources/toughened_copper_shards");
        simpleItemWithCustomTexture(ModItems.REFINED_TOUGHENED_COPPER_SHARDS, "mining_resources/refined_toughened_copper_shards");
        simpleItemWithCustomTexture(ModItems.COPPER_FAN, "industrial/copper_fan");
        simpleItemWithCustomTexture(ModItems.COPPER_TANK, "industrial/copper_tank");
        simpleItemWithCustomTexture(ModItems.FEW_COPPER_WIRES, "industrial/few_copper_wires");
        simpleItemWithCustomTexture(ModItems.SMALL_IRON_PLATE, "industrial/small_iron_plate");
        simpleItemWithCustomTexture(ModItems.IRON_PLATE, "industrial/iron_plate");
        simpleItemWithCustomTexture(ModItems.COPPER_WIRE_SET, "industrial/copper_wire_set");
        simpleItemWithCustomTexture(ModItems.COPPER_BOLT, "industrial/copper_bolt");
        simpleItemWithCustomTexture(ModItems.COPPER_F, "industrial/copper_f");
        simpleItemWithCustomTexture(ModItems.COPPER_F_GEAR, "industrial/copper_f_gear");
        simpleItemWithCustomTexture(ModItems.INDUSTRIAL_MACHINE_CORE, "industrial/industrial_machine_core");
        simpleItemWithCustomTexture(ModItems.INDUSTRIAL_MACHINE_ENGINE, "industrial/industrial_machine_engine");
        simpleItemWithCustomTexture(ModItems.IRON_BOLT, "industrial/iron_bolt");
        simpleItemWithCustomTexture(ModItems.REFINED_COPPER_BOLT, "industrial/refined_copper_bolt");
        simpleItemWithCustomTexture(ModItems.TIN_BOLT, "industrial/tin_bolt");
        simpleItemWithCustomTexture(ModItems.TOUGHENED_COPPER_BOLT, "industrial/toughened_copper_bolt");
        // These use the handheld parent instead of generated, and their textures sit at the root
        // of item/ rather than in industrial/.
        handheldItemWithCustomTexture(ModItems.FILE, "file");
        handheldItemWithCustomTexture(ModItems.PALLER_FILE, "paller_file");
        simpleItemWithCustomTexture(ModItems.REFINED_COPPER_SCRAPS, "industrial/refined_copper_scraps");
        // Built inline, but the result matches simpleItemWithCustomTexture with "poweroutput": the
        // texture name is fixed rather than taken from the id path.
        withExistingParent(ModItems.POWER_OUTPUT.getId().m_135815_(),  mcLoc("item/generated")).texture("layer0", modLoc("item/poweroutput"));
        // mining_resources/ is only part of the texture path; each model file is still named by
        // the id path alone.
        simpleItemWithCustomTexture(ModItems.CRUSHED_TIN_ORE, "mining_resources/crushed_tin_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_COPPER_ORE, "mining_resources/crushed_copper_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_IRON_ORE, "mining_resources/crushed_iron_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_BISMUTH_ORE, "mining_resources/crushed_bismuth_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_UNFILTERED_TIN_ORE, "mining_resources/crushed_unfiltered_tin_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_UNFILTERED_COPPER_ORE, "mining_resources/crushed_unfiltered_copper_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_UNFILTERED_IRON_ORE, "mining_resources/crushed_unfiltered_iron_ore");
        simpleItemWithCustomTexture(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE, "mining_resources/crushed_unfiltered_bismuth_ore");
        simpleItemWithCustomTexture(ModItems.COPPER_WATCH, "copper_watch");
        simpleItemWithCustomTexture(ModItems.ISA_PIPES, "isa_pipes");
        simpleItemWithCustomTexture(ModItems.ISA_GEAR, "isa_gear");
        simpleItemWithCustomTexture(ModItems.PRESS_ARM, "industrial/press_arm");
        simpleItemWithCustomTexture(ModItems.DRILL_ARM, "industrial/drill_arm");
        simpleItemWithCustomTexture(ModItems.WIREMILL_ARM, "industrial/wiremill_arm");
        simpleItemWithCustomTexture(ModItems.STENCE, "stence");
        simpleItemWithCustomTexture(ModItems.ISA_SURFACE, "industrial/isa_surface");
        handheldItemWithCustomTexture(ModItems.SCREWDRIVER, "industrial/screwdriver");
        // Block items get no texture of their own, only a parent. For an id path x this writes
        // item/x with parent bravaren:block/x, so that block model must be findable by the
        // ExistingFileHelper or the parent check fails.
        withExistingParent(ModBlocks.STEAM_GENERATOR.getId().m_135815_(), modLoc("block/" + ModBlocks.STEAM_GENERATOR.getId().m_135815_()));
        withExistingParent(ModBlocks.MATERIAL_REFINER.getId().m_135815_(), modLoc("block/" + ModBlocks.MATERIAL_REFINER.getId().m_135815_()));
        withExistingParent(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.getId().m_135815_(), modLoc("block/" + ModBlocks.INDUSTRIAL_STEAM_APPARATUS.getId().m_135815_()));
        withExistingParent(ModBlocks.MAKESHIFT_TABLE.getId().m_135815_(), modLoc("block/" + ModBlocks.MAKESHIFT_TABLE.getId().m_135815_()));
        // Unlike its neighbours, this parent has _display appended, so for an id path x the item
        // uses block/x_display rather than block/x.
        withExistingParent(ModBlocks.VOLTSTEAM_FURNACE.getId().m_135815_(), modLoc("block/" + ModBlocks.VOLTSTEAM_FURNACE.getId().m_135815_() + "_display"));
        withExistingParent(ModBlocks.TIN_RED_CONTAINER.getId().m_135815_(), modLoc("block/" + ModBlocks.TIN_RED_CONTAINER.getId().m_135815_()));

    }
    /**
     * Same output as handheldItemWithCustomTexture with the texture named after the item; the
     * "bravaren" literal has to stay in step with the namespace given to the constructor.
     */
    private ItemModelBuilder handheldItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("minecraft", "item/handheld")).texture("layer0",
                new ResourceLocation("bravaren","item/" + item.getId().m_135815_()));
    }

    /**
     * item/generated is the vanilla flat-sprite parent, and layer0 is the texture layer it reads.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(),
                mcLoc("item/generated")).texture("layer0",
                modLoc("item/" + item.getId().m_135815_()));
    }

    /**
     * Same model as simpleItem except that texturePath is relative to item/ in the mod namespace,
     * so industrial/tin_plate resolves to bravaren:item/industrial/tin_plate whatever the item's
     * id is.
     */
    private ItemModelBuilder simpleItemWithCustomTexture(RegistryObject<Item> item, String texturePath) {
        return withExistingParent(item.getId().m_135815_(), mcLoc("item/generated"))
                .texture("layer0", modLoc("item/" + texturePath));
    }

    /**
     * layer0 points into the minecraft namespace, so texturePath must name an existing vanilla
     * item texture such as copper_ingot or iron_ingot.
     */
    private ItemModelBuilder simpleItemWithVanillaTexture(RegistryObject<Item> item, String texturePath) {
        return withExistingParent(item.getId().m_135815_(), mcLoc("item/generated"))
                .texture("layer0", mcLoc("item/" + texturePath));
    }

    /**
     * Handheld counterpart of simpleItemWithCustomTexture; the explicit ResourceLocation names the
     * same location that mcLoc("item/handheld") would.
     */
    private ItemModelBuilder handheldItemWithCustomTexture(RegistryObject<Item> item, String texturePath) {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("minecraft", "item/handheld")).texture("layer0",
                modLoc("item/" + texturePath));
    }
}
