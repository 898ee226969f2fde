/*
 * Declares the mod's items as static RegistryObject fields on one DeferredRegister. Each field
 * holds a handle at once, but its item is built later by its supplier. Loading the class only
 * queues the suppliers. They run when register has hooked ITEMS to the event bus and the item
 * registry is built, and only after that does get() on a field return an item. A supplier may read
 * other fields here or in ModToolTiers, because by then every static field of this class has been
 * assigned. Most entries are plain Item with default properties; the rest use their own item
 * classes or property calls.
 */
package net.bravaren.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.item.custom.CirclePocketAmmoItem;
import net.bravaren.item.custom.HotCopperIngotItem;
import net.bravaren.item.custom.HotItem;
import net.bravaren.item.custom.ISAArmItem;
import net.bravaren.item.custom.IndustrialRulerItem;
import net.bravaren.item.custom.BravarenSwordItem;
import net.bravaren.item.custom.PlateItem;
import net.bravaren.item.custom.RifleAmmoPocketItem;
import net.bravaren.item.custom.ScrewdriverItem;
import net.bravaren.item.custom.TableHammerItem;
import net.bravaren.item.custom.WireCutterItem;
import net.bravaren.item.custom.copper_era.guns.BarcherFlamethrowerItem;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;
import net.bravaren.item.custom.copper_era.guns.HeavyCannonBulletItem;
import net.bravaren.item.custom.copper_era.guns.Rifle16RItem;
import net.bravaren.item.custom.copper_era.guns.Rifle16RUpgradedItem;
import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;
import net.bravaren.item.custom.hammers.BrickHammerItem;
import net.bravaren.item.custom.hammers.IronHammerItem;

public class ModItems {
    /**
     * The namespace "bravaren" prefixes each id below, so "bismuth" becomes "bravaren:bismuth".
     * A name repeated in this class fails when its field initializes.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "bravaren");

    /**
     * The field names Bravaren and Raw_Bravaren are mixed case, but the registry ids stay lower
     * case, as resource paths require. The game stores and looks up items by those ids, never by
     * field names.
     */
    public static final RegistryObject<Item> Bravaren = ITEMS.register("bravaren",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> Raw_Bravaren = ITEMS.register("raw_bravaren",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BRAVAREN_SHARD = ITEMS.register("bravaren_shard",
            () -> new Item(new Item.Properties()));
    /**
     * ModToolTiers.BRAVAREN is read only inside this supplier. ModToolTiers reads Bravaren only
     * inside its repair supplier, so neither class needs the other's fields while initializing.
     */
    public static final RegistryObject<Item> BRAVAREN_SWORD = ITEMS.register("bravaren_sword",
            () -> new BravarenSwordItem(ModToolTiers.BRAVAREN, 9, -3.5f,
                    new Item.Properties().m_41497_(Rarity.EPIC)));


    /**
     * Bismuth and tin each have the same three plain entries: refined, raw and shard. None of them
     * has behaviour beyond the base Item.
     */
    public static final RegistryObject<Item> BISMUTH = ITEMS.register("bismuth",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_BISMUTH = ITEMS.register("raw_bismuth",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> BISMUTH_SHARD = ITEMS.register("bismuth_shard",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> TIN = ITEMS.register("tin",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_TIN = ITEMS.register("raw_tin",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TIN_SHARD = ITEMS.register("tin_shard",
            () -> new Item(new Item.Properties()));

    /**
     * The field is COPPER_SHARD but the registered id is copper_nugget. Java code goes through the
     * field, while anything that names the item by id sees bravaren:copper_nugget, so renaming one
     * side does not rename the other.
     */
    public static final RegistryObject<Item> COPPER_SHARD = ITEMS.register("copper_nugget",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TOUGHENED_COPPER = ITEMS.register("toughened_copper",
            () -> new Item(new Item.Properties()));
    /**
     * HotCopperIngotItem is its own class and is given no paired-item supplier, unlike the HotItem
     * entries that follow.
     */
    public static final RegistryObject<Item> HOT_COPPER_INGOT = ITEMS.register("hot_copper_ingot",
            () -> new HotCopperIngotItem(new Item.Properties()));
    /**
     * HotItem gets a supplier of its paired item, not the item itself. The bound reference
     * TOUGHENED_COPPER::get captures the RegistryObject when this outer supplier runs at
     * registration, when the field is already assigned. get() itself runs only when HotItem
     * invokes the supplier.
     */
    public static final RegistryObject<Item> HOT_TOUGHENED_COPPER = ITEMS.register("hot_toughened_copper",
            () -> new HotItem(new Item.Properties(), TOUGHENED_COPPER::get));
    public static final RegistryObject<Item> HOT_TIN_INGOT = ITEMS.register("hot_tin_ingot",
            () -> new HotItem(new Item.Properties(), TIN::get));
    /**
     * For a base-game item the supplier is a plain lambda that returns the Items constant, because
     * that constant needs no RegistryObject lookup.
     */
    public static final RegistryObject<Item> HOT_IRON_INGOT = ITEMS.register("hot_iron_ingot",
            () -> new HotItem(new Item.Properties(), () -> Items.f_42416_));

    /**
     * PlateItem is used for the four full plates only.
     */
    public static final RegistryObject<Item> COPPER_PLATE = ITEMS.register("copper_plate",
            () -> new PlateItem(new Item.Properties()));
    public static final RegistryObject<Item> TOUGHENED_COPPER_PLATE = ITEMS.register("toughened_copper_plate",
            () -> new PlateItem(new Item.Properties()));
    public static final RegistryObject<Item> TIN_PLATE = ITEMS.register("tin_plate",
            () -> new PlateItem(new Item.Properties()));
    public static final RegistryObject<Item> IRON_PLATE = ITEMS.register("iron_plate",
            () -> new PlateItem(new Item.Properties()));

    /**
     * The four small plates are plain Item, unlike the PlateItem plates of the same metals above.
     */
    public static final RegistryObject<Item> SMALL_COPPER_PLATE = ITEMS.register("small_copper_plate",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SMALL_TIN_PLATE = ITEMS.register("small_tin_plate",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SMALL_TOUGHENED_COPPER_PLATE = ITEMS.register("small_toughened_copper_plate",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SMALL_IRON_PLATE = ITEMS.register("small_iron_plate",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_BARREL = ITEMS.register("copper_barrel",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_GEAR = ITEMS.register("copper_gear",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_GUN_FRAME = ITEMS.register("copper_gun_frame",
            () -> new Item(new Item.Properties()));
    /**
     * GUN_WOODEN_STOCK is the only part in this group given m_41487_, here with 64.
     */
    public static final RegistryObject<Item> GUN_WOODEN_STOCK = ITEMS.register("gun_wooden_stock",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * COPPER_SCRAPS uses the HotItem constructor without a paired-item supplier. It is the only
     * HotItem entry built that way; HOT_TOUGHENED_COPPER, HOT_TIN_INGOT, HOT_IRON_INGOT and
     * HOT_FLINT all pass one.
     */
    public static final RegistryObject<Item> COPPER_SCRAPS = ITEMS.register("copper_scraps",
            () -> new HotItem(new Item.Properties()));

    /**
     * COPPER_HAND_CANNON is the only gun here given m_41503_, with 200. The five guns after it get
     * m_41487_(1) instead.
     */
    public static final RegistryObject<Item> COPPER_HAND_CANNON = ITEMS.register("copper_hand_cannon",
            () -> new CopperHandCannonItem(new Item.Properties()
                    .m_41503_(200)));
    public static final RegistryObject<Item> RIFLE_16R = ITEMS.register("rifle_16r",
            () -> new Rifle16RItem(new Item.Properties().m_41487_(1)));
    /**
     * The upgraded rifle has its own class and its own id, so it is a distinct item from RIFLE_16R
     * and not a stack variant of it.
     */
    public static final RegistryObject<Item> RIFLE_16R_UPGRADED = ITEMS.register("rifle_16r_upgraded",
            () -> new Rifle16RUpgradedItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DUAL_GEAR_HAVOC_MK1 = ITEMS.register("dual_gear_havoc_mk1",
            () -> new DualGearHavocMk1Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> THOMPSON_KS32 = ITEMS.register("thompson_ks32",
            () -> new ThompsonKS32Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> BARCHER_FLAMETHROWER = ITEMS.register("barcher_flamethrower",
            () -> new BarcherFlamethrowerItem(new Item.Properties().m_41487_(1)));

    /**
     * The hammer suppliers name their tiers directly, so ModToolTiers has initialized and
     * registered its tiers no later than the first of these suppliers to run. Both brick hammers
     * share BrickHammerItem. The upgraded one passes UPGRADED_BRICK, 4 and -2.5f instead of BRICK,
     * 3 and -3, and adds Rarity.EPIC.
     */
    public static final RegistryObject<Item> BRICK_HAMMER =
            ITEMS.register("brick_hammer", () -> new BrickHammerItem(ModToolTiers.BRICK, 3, -3, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BRICK_HAMMER_UPGRADED =
            ITEMS.register("brick_hammer_upgraded", () -> new BrickHammerItem(ModToolTiers.UPGRADED_BRICK, 4, -2.5f, new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.EPIC)));
    /**
     * IRON_HAMMER takes the base-game Tiers.IRON. Only the upgraded iron hammer takes a tier from
     * ModToolTiers.
     */
    public static final RegistryObject<Item> IRON_HAMMER =
            ITEMS.register("iron_hammer", () -> new IronHammerItem(Tiers.IRON, 5, -2.5f, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> IRON_HAMMER_UPGRADED =
            ITEMS.register("iron_hammer_upgraded", () -> new IronHammerItem(ModToolTiers.UPGRADED_IRON, 6, -2f, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> HAND_CANNON_BULLETS = ITEMS.register("hand_cannon_bullets",
            () -> new Item(new Item.Properties()));


    /**
     * HeavyCannonBulletItem::new serves directly as the Supplier<Item>, which requires that class
     * to have a no-argument constructor. It therefore gets no Item.Properties from this class.
     */
    public static final RegistryObject<Item> HEAVY_CANNON_BULLET = ITEMS.register("heavy_cannon_bullet",
            HeavyCannonBulletItem::new);
    /**
     * Both round ids begin with a digit, which resource paths allow. Both rounds get m_41487_(64).
     */
    public static final RegistryObject<Item> AMMO_7MM_COPPER_ROUND = ITEMS.register("7mm_copper_round",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> AMMO_3_5MM_COPPER_ROUND = ITEMS.register("3_5mm_copper_round",
            () -> new Item(new Item.Properties().m_41487_(64)));
    /**
     * The empty and full circle pockets are two registrations of one class, CirclePocketAmmoItem.
     * At runtime they are told apart by which registered item a stack holds, not by type, so an
     * instanceof check matches both.
     */
    public static final RegistryObject<Item> CIRCLE_POCKET_AMMO_EMPTY = ITEMS.register("35mm_circle_pocket_ammo_empty",
            () -> new CirclePocketAmmoItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CIRCLE_POCKET_AMMO_FULL = ITEMS.register("35mm_circle_pocket_ammo_full",
            () -> new CirclePocketAmmoItem(new Item.Properties().m_41487_(1)));
    /**
     * RifleAmmoPocketItem is registered three times, under empty, full and bare ids. Like the
     * circle pockets, they differ only by registered item.
     */
    public static final RegistryObject<Item> RIFLE_AMMO_POCKET_EMPTY = ITEMS.register("rifle_ammo_pocket_empty",
            () -> new RifleAmmoPocketItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RIFLE_AMMO_POCKET_FULL = ITEMS.register("rifle_ammo_pocket_full",
            () -> new RifleAmmoPocketItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RIFLE_AMMO_POCKET = ITEMS.register("rifle_ammo_pocket",
            () -> new RifleAmmoPocketItem(new Item.Properties().m_41487_(1)));

    /**
     * The three arms share ISAArmItem and differ only in the upper-case string passed first:
     * PRESS, DRILL or WIREMILL. Their ids are lower case.
     */
    public static final RegistryObject<Item> PRESS_ARM = ITEMS.register("press_arm",
            () -> new ISAArmItem("PRESS", new Item.Properties()));
    public static final RegistryObject<Item> DRILL_ARM = ITEMS.register("drill_arm",
            () -> new ISAArmItem("DRILL", new Item.Properties()));
    public static final RegistryObject<Item> WIREMILL_ARM = ITEMS.register("wiremill_arm",
            () -> new ISAArmItem("WIREMILL", new Item.Properties()));

    /**
     * The m_41503_ arguments here are partly hex. 0x64 is 100, so the screwdriver gets 0x64 * 2 =
     * 200 and the table hammer 0x64 * 3 = 300, while the wire cutter's 250 is decimal. The table
     * hammer adds Rarity.UNCOMMON and the wire cutter Rarity.RARE.
     */
    public static final RegistryObject<Item> SCREWDRIVER = ITEMS.register("screwdriver",
            () -> new ScrewdriverItem(new Item.Properties().m_41503_(0x64 * 2)));
    public static final RegistryObject<Item> TABLE_HAMMER = ITEMS.register("table_hammer",
            () -> new TableHammerItem(new Item.Properties().m_41503_(0x64 * 3).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> WIRE_CUTTER = ITEMS.register("wire_cutter",
            () -> new WireCutterItem(new Item.Properties().m_41503_(250).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> HAND_CANNON_STOCK = ITEMS.register("hand_cannon_stock",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> TIN_BARREL_FRAME = ITEMS.register("tin_barrel_frame",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> TOUGHENED_COPPER_BARREL = ITEMS.register("toughened_copper_barrel",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> STENCE = ITEMS.register("stence",
            () -> new Item(new Item.Properties()));

    /**
     * IndustrialRulerItem gets m_41487_(16), a value that no other entry in this class passes.
     */
    public static final RegistryObject<Item> INDUSTRIAL_RULER = ITEMS.register("industrial_ruler",
            () -> new IndustrialRulerItem(new Item.Properties().m_41487_(16)));

    /**
     * HOT_FLINT pairs with the base-game constant through a lambda, the same way HOT_IRON_INGOT
     * does. CRACKED_FLINT below is a plain Item and is not referenced by it.
     */
    public static final RegistryObject<Item> HOT_FLINT = ITEMS.register("hot_flint",
            () -> new HotItem(new Item.Properties(), () -> Items.f_42484_));
    public static final RegistryObject<Item> CRACKED_FLINT = ITEMS.register("cracked_flint",
            () -> new Item(new Item.Properties()));

    /**
     * toughened_copper_shard and toughened_copper_shards are separate ids, so anything naming them
     * by id must match the trailing s exactly. All four toughened copper shard entries are plain
     * Item.
     */
    public static final RegistryObject<Item> RAW_TOUGHENED_COPPER_SHARD = ITEMS.register("raw_toughened_copper_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TOUGHENED_COPPER_SHARD = ITEMS.register("toughened_copper_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TOUGHENED_COPPER_SHARDS = ITEMS.register("toughened_copper_shards",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REFINED_TOUGHENED_COPPER_SHARDS = ITEMS.register("refined_toughened_copper_shards",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_FAN = ITEMS.register("copper_fan",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_TANK = ITEMS.register("copper_tank",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FEW_COPPER_WIRES = ITEMS.register("few_copper_wires",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_WIRE_SET = ITEMS.register("copper_wire_set",
            () -> new Item(new Item.Properties()));
    /**
     * Five bolt items are split across this block and the next: copper, refined copper, iron, tin
     * and toughened copper. Each is a plain Item with its own id.
     */
    public static final RegistryObject<Item> COPPER_BOLT = ITEMS.register("copper_bolt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REFINED_COPPER_BOLT = ITEMS.register("refined_copper_bolt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REFINED_COPPER_SCRAPS = ITEMS.register("refined_copper_scraps",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_BOLT = ITEMS.register("iron_bolt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_F = ITEMS.register("copper_f",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_F_GEAR = ITEMS.register("copper_f_gear",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> INDUSTRIAL_MACHINE_CORE = ITEMS.register("industrial_machine_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> INDUSTRIAL_MACHINE_ENGINE = ITEMS.register("industrial_machine_engine",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TIN_BOLT = ITEMS.register("tin_bolt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TOUGHENED_COPPER_BOLT = ITEMS.register("toughened_copper_bolt",
            () -> new Item(new Item.Properties()));
    /**
     * FILE and PALLER_FILE are plain Item, yet both get m_41503_. 0x64 * 3 / 2 is 300 / 2 = 150
     * and 0x64 * 4 / 2 is 400 / 2 = 200, and the integer division is exact in both cases.
     * PALLER_FILE also gets Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> FILE = ITEMS.register("file",
            () -> new Item(new Item.Properties().m_41503_(0x64 * 3 / 2)));
    public static final RegistryObject<Item> PALLER_FILE = ITEMS.register("paller_file",
            () -> new Item(new Item.Properties().m_41503_(0x64 * 4 / 2).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> POWER_OUTPUT = ITEMS.register("power_output",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ISA_SURFACE = ITEMS.register("isa_surface",
            () -> new Item(new Item.Properties()));

    /**
     * Tin, copper, iron and bismuth each get a crushed and a crushed_unfiltered id, eight plain
     * items in all.
     */
    public static final RegistryObject<Item> CRUSHED_TIN_ORE = ITEMS.register(
            "crushed_tin_ore", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRUSHED_COPPER_ORE = ITEMS.register(
            "crushed_copper_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRUSHED_IRON_ORE = ITEMS.register(
            "crushed_iron_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRUSHED_BISMUTH_ORE = ITEMS.register(
            "crushed_bismuth_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRUSHED_UNFILTERED_TIN_ORE = ITEMS.register(
            "crushed_unfiltered_tin_ore", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRUSHED_UNFILTERED_COPPER_ORE = ITEMS.register(
            "crushed_unfiltered_copper_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRUSHED_UNFILTERED_IRON_ORE = ITEMS.register(
            "crushed_unfiltered_iron_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CRUSHED_UNFILTERED_BISMUTH_ORE = ITEMS.register(
            "crushed_unfiltered_bismuth_ore", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_WATCH = ITEMS.register("copper_watch",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ISA_PIPES = ITEMS.register("isa_pipes",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ISA_GEAR = ITEMS.register("isa_gear",
            () -> new Item(new Item.Properties()));

    /**
     * Hooks ITEMS to the given bus, and every supplier above runs only when that bus fires the
     * item registry event. Until then each RegistryObject is empty. Calling this static method
     * first forces the class to initialize, so all fields are assigned before any supplier can
     * run.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
