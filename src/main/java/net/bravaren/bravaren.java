/*
 * Serves as the mod's entry point, run by Forge from the @Mod annotation. Its constructor
 * initializes GeckoLib and client setup, attaches each deferred register to the mod event bus, and
 * adds the setup and creative-tab listeners. It then registers gameplay handlers on the Forge
 * event bus, gating the client-only ones on FMLEnvironment.dist. addCreative places the mod's
 * items and blocks into five creative tabs by matching each tab's key, and the two lifecycle
 * callbacks only write log lines.
 */
package net.bravaren;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.bravaren.block.BlockEntity.ModBlockEntities;
import net.bravaren.block.ModBlocks;
import net.bravaren.client.ClientSetup;
import net.bravaren.client.HammerPreviewHandler;
import net.bravaren.dimension.ModDimensions;
import net.bravaren.dimension.RadWorldDimensionType;
import net.bravaren.enchantment.ModEnchantments;
import net.bravaren.entity.ModEntities;
import net.bravaren.event.ModEvents;
import net.bravaren.events.DeathMessageEventHandler;
import net.bravaren.events.HUDEventHandler;
import net.bravaren.events.HotItemEventHandler;
import net.bravaren.events.TooltipEventHandler;
import net.bravaren.item.ModCreativeModTabs;
import net.bravaren.item.ModItems;
import net.bravaren.jei.JeiPlugin;
import net.bravaren.network.ModMessages;
import net.bravaren.recipe.ModRecipes;
import net.bravaren.screen.ModMenuTypes;
import net.bravaren.sounds.ModSounds;
import net.bravaren.worldgen.CustomRuinedPortalHandler;
import net.bravaren.worldgen.ModBiomeSources;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(bravaren.MOD_ID)
public class bravaren {
    public static final String MOD_ID = "bravaren";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers must be attached to the mod bus during this construction, because the
     * registry events they depend on fire after the mod is constructed.
     */
    public bravaren(){
        GeckoLib.initialize();

        ClientSetup.init();

        // Registries and lifecycle events such as FMLCommonSetupEvent travel on this mod bus.
        // Server and gameplay events travel on MinecraftForge.EVENT_BUS, further below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModMessages.register();

        ModCreativeModTabs.register(modEventBus);
        ModItems.register(modEventBus);
        // This attaches only the block register. The block items created by
        // ModBlocks.registerBlock live in ModItems.ITEMS, which is handled by the ModItems call
        // just above.
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEnchantments.register(modEventBus);


        // addListener takes the event type from the method's parameter, so commonSetup and
        // addCreative need no @SubscribeEvent annotation.
        modEventBus.addListener(this::commonSetup);

        modEventBus.addListener(this::addCreative);

        ModRecipes.register(modEventBus);

        // Registering the instance hooks up its @SubscribeEvent instance methods, which is how
        // onServerStarting gets called. The class registrations that follow hook up only static
        // handler methods.
        MinecraftForge.EVENT_BUS.register(this);
        // The hammer preview and HUD handlers take client-only events, so a dedicated server
        // never registers them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(HammerPreviewHandler.class);
        }
        MinecraftForge.EVENT_BUS.register(ModEvents.class);

        MinecraftForge.EVENT_BUS.register(HotItemEventHandler.class);
        MinecraftForge.EVENT_BUS.register(TooltipEventHandler.class);
        MinecraftForge.EVENT_BUS.register(DeathMessageEventHandler.class);

        // This is the same dist check as above, repeated to keep HUDEventHandler off dedicated
        // servers.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(HUDEventHandler.class);
        }

        MinecraftForge.EVENT_BUS.register(CustomRuinedPortalHandler.class);

        // The entity register is attached directly through its ENTITIES field, unlike the others,
        // which go through a register(bus) helper.
        ModEntities.ENTITIES.register(modEventBus);

        ModDimensions.register(modEventBus);
        RadWorldDimensionType.register(modEventBus);

        ModBiomeSources.register(modEventBus);

        // The JeiPlugin class is registered on the mod bus rather than the Forge bus, and only on
        // a client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.register(JeiPlugin.class);
        }

    }






    /**
     * Runs once per launch during common setup. It writes a log line and nothing else.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Bravaren Delighted mod common setup started.");
    }

    /**
     * Called once for each creative tab being built. Each if statement compares the event's tab
     * key by reference and adds entries to the matching tab, in the order the accept calls appear.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Raw ores, shards, ingots, plates, bolts, wires and machine parts go to tab f_256968_.
        if(event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.Raw_Bravaren);
            event.accept(ModItems.BRAVAREN_SHARD);
            event.accept(ModItems.Bravaren);
            event.accept(ModItems.RAW_BISMUTH);
            event.accept(ModItems.BISMUTH_SHARD);
            event.accept(ModItems.BISMUTH);
            event.accept(ModItems.RAW_TIN);
            event.accept(ModItems.TIN_SHARD);
            event.accept(ModItems.TIN);
            event.accept(ModItems.COPPER_SHARD);
            event.accept(ModItems.CRUSHED_TIN_ORE);
            event.accept(ModItems.CRUSHED_COPPER_ORE);
            event.accept(ModItems.CRUSHED_IRON_ORE);
            event.accept(ModItems.CRUSHED_BISMUTH_ORE);
            event.accept(ModItems.CRUSHED_UNFILTERED_TIN_ORE);
            event.accept(ModItems.CRUSHED_UNFILTERED_COPPER_ORE);
            event.accept(ModItems.CRUSHED_UNFILTERED_IRON_ORE);
            event.accept(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE);
            event.accept(ModItems.HOT_COPPER_INGOT);
            event.accept(ModItems.HOT_TIN_INGOT);
            event.accept(ModItems.HOT_TOUGHENED_COPPER);
            event.accept(ModItems.HOT_FLINT);
            event.accept(ModItems.CRACKED_FLINT);

            event.accept(ModItems.RAW_TOUGHENED_COPPER_SHARD);
            event.accept(ModItems.TOUGHENED_COPPER_SHARD);
            event.accept(ModItems.TOUGHENED_COPPER_SHARDS);
            event.accept(ModItems.REFINED_TOUGHENED_COPPER_SHARDS);
            event.accept(ModItems.TOUGHENED_COPPER);
            event.accept(ModItems.SMALL_COPPER_PLATE);
            event.accept(ModItems.SMALL_TIN_PLATE);
            event.accept(ModItems.SMALL_TOUGHENED_COPPER_PLATE);
            event.accept(ModItems.SMALL_IRON_PLATE);
            event.accept(ModItems.COPPER_PLATE);
            event.accept(ModItems.TIN_PLATE);
            event.accept(ModItems.TOUGHENED_COPPER_PLATE);
            event.accept(ModItems.IRON_PLATE);

            event.accept(ModItems.COPPER_BOLT);
            event.accept(ModItems.IRON_BOLT);
            event.accept(ModItems.TIN_BOLT);

            event.accept(ModItems.REFINED_COPPER_BOLT);
            event.accept(ModItems.TOUGHENED_COPPER_BOLT);

            event.accept(ModItems.FEW_COPPER_WIRES);
            event.accept(ModItems.COPPER_WIRE_SET);
            event.accept(ModItems.COPPER_SCRAPS);
            event.accept(ModItems.REFINED_COPPER_SCRAPS);

            event.accept(ModItems.TIN_BARREL_FRAME);

            event.accept(ModItems.STENCE);

            event.accept(ModItems.COPPER_F);
            event.accept(ModItems.COPPER_F_GEAR);
            event.accept(ModItems.COPPER_GEAR);

            event.accept(ModItems.INDUSTRIAL_MACHINE_CORE);
            event.accept(ModItems.INDUSTRIAL_MACHINE_ENGINE);

            event.accept(ModItems.POWER_OUTPUT);

            event.accept(ModItems.COPPER_FAN);

            event.accept(ModItems.COPPER_TANK);

            event.accept(ModItems.ISA_GEAR);
            event.accept(ModItems.COPPER_WATCH);

            event.accept(ModItems.ISA_PIPES);
            event.accept(ModItems.ISA_SURFACE);

        }
        // Ore and storage blocks, plus ANTI_OBSIDIAN and RAD_PORTAL, go to tab f_256788_. Each
        // RegistryObject is handed over directly, so the entry comes from the block's item rather
        // than from a separate item field.
        if(event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(ModBlocks.BRAVAREN_ORE);
            event.accept(ModBlocks.DEEPSLATE_BRAVAREN_ORE);
            event.accept(ModBlocks.RAW_BRAVAREN_BLOCK);
            event.accept(ModBlocks.BRAVAREN_BLOCK);
            event.accept(ModBlocks.BISMUTH_ORE);
            event.accept(ModBlocks.DEEPSLATE_BISMUTH_ORE);
            event.accept(ModBlocks.RAW_BISMUTH_BLOCK);
            event.accept(ModBlocks.BISMUTH_BLOCK);
            event.accept(ModBlocks.TIN_ORE);
            event.accept(ModBlocks.DEEPSLATE_TIN_ORE);
            event.accept(ModBlocks.RAW_TIN_BLOCK);
            event.accept(ModBlocks.TIN_BLOCK);

            event.accept(ModBlocks.TOUGHENED_COPPER_BLOCK);

            event.accept(ModBlocks.ANTI_OBSIDIAN);

            event.accept(ModBlocks.RAD_PORTAL);

        }
        // The machine and workstation blocks go to tab f_256791_.
        if(event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(ModBlocks.BRICK_FURNACE);

            event.accept(ModBlocks.MAKESHIFT_TABLE);

            event.accept(ModBlocks.STEAM_GENERATOR);
            event.accept(ModBlocks.MATERIAL_REFINER);
            event.accept(ModBlocks.VOLTSTEAM_FURNACE);

            event.accept(ModBlocks.INDUSTRIAL_STEAM_APPARATUS);

            event.accept(ModBlocks.TIN_RED_CONTAINER);
        }
        // The hand tools and arm components go to tab f_256869_.
        if(event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.TABLE_HAMMER);
            event.accept(ModItems.WIRE_CUTTER);
            event.accept(ModItems.SCREWDRIVER);
            event.accept(ModItems.INDUSTRIAL_RULER);
            event.accept(ModItems.FILE);
            event.accept(ModItems.PALLER_FILE);

            event.accept(ModItems.PRESS_ARM);
            event.accept(ModItems.DRILL_ARM);
            event.accept(ModItems.WIREMILL_ARM);
        }
        // Weapons, hammers, gun parts and ammunition go to tab f_256797_, with empty and full
        // pocket variants listed side by side.
        if(event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.BRAVAREN_SWORD);

            event.accept(ModItems.BRICK_HAMMER);
            event.accept(ModItems.BRICK_HAMMER_UPGRADED);

            event.accept(ModItems.IRON_HAMMER);
            event.accept(ModItems.IRON_HAMMER_UPGRADED);

            event.accept(ModItems.COPPER_BARREL);
            event.accept(ModItems.TOUGHENED_COPPER_BARREL);

            event.accept(ModItems.COPPER_GUN_FRAME);
            event.accept(ModItems.HAND_CANNON_STOCK);
            event.accept(ModItems.GUN_WOODEN_STOCK);

            event.accept(ModItems.HAND_CANNON_BULLETS);
            event.accept(ModItems.AMMO_7MM_COPPER_ROUND);
            event.accept(ModItems.AMMO_3_5MM_COPPER_ROUND);
            event.accept(ModItems.HEAVY_CANNON_BULLET);
            event.accept(ModItems.RIFLE_AMMO_POCKET_EMPTY);
            event.accept(ModItems.RIFLE_AMMO_POCKET_FULL);
            event.accept(ModItems.CIRCLE_POCKET_AMMO_EMPTY);
            event.accept(ModItems.CIRCLE_POCKET_AMMO_FULL);

            event.accept(ModItems.COPPER_HAND_CANNON);
            event.accept(ModItems.RIFLE_16R);
            event.accept(ModItems.RIFLE_16R_UPGRADED);
            event.accept(ModItems.DUAL_GEAR_HAVOC_MK1);
            event.accept(ModItems.THOMPSON_KS32);

            event.accept(ModItems.BARCHER_FLAMETHROWER);

        }
    }

    /**
     * This is reached only because the constructor registers this instance on
     * MinecraftForge.EVENT_BUS. It logs once as the server starts.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Bravaren Delighted mod server starting.");
    }
}
