/*
 * Wires the mod's client-side presentation. init() attaches five listeners to the mod event bus.
 * Those listeners pair menu types with screen factories, set block render layers, register entity
 * and block entity renderers, add two HUD overlays below the hotbar, and register two dimension
 * effect objects. None of the handlers carries @SubscribeEvent, so they run only if init() is
 * called before these events fire.
 */
package net.bravaren.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.bravaren.block.BlockEntity.ModBlockEntities;
import net.bravaren.block.ModBlocks;
import net.bravaren.client.dimension.EuroraDimensionEffects;
import net.bravaren.client.dimension.RadDimensionEffects;
import net.bravaren.client.overlay.GeneralGunOverlay;
import net.bravaren.client.overlay.GunAmmoOverlay;
import net.bravaren.client.renderer.renderer_blocks.BrickFurnaceItemRenderer;
import net.bravaren.client.renderer.renderer_blocks.IndustrialSteamApparatusRenderer;
import net.bravaren.client.renderer.renderer_blocks.MakeshiftTableRenderer;
import net.bravaren.client.renderer.renderer_blocks.MaterialRefinerRenderer;
import net.bravaren.client.renderer.renderer_blocks.SteamGeneratorRenderer;
import net.bravaren.client.renderer.renderer_blocks.VoltSteamFurnaceRenderer;
import net.bravaren.entity.ModEntities;
import net.bravaren.screen.BrickFurnaceMenu;
import net.bravaren.screen.BrickFurnaceScreen;
import net.bravaren.screen.CraftingTableMenu;
import net.bravaren.screen.CraftingTableScreen;
import net.bravaren.screen.IndustrialSteamApparatusMenu;
import net.bravaren.screen.IndustrialSteamApparatusScreen;
import net.bravaren.screen.MakeshiftTableMenu;
import net.bravaren.screen.MakeshiftTableScreen;
import net.bravaren.screen.MaterialRefinerMenu;
import net.bravaren.screen.MaterialRefinerScreen;
import net.bravaren.screen.ModMenuTypes;
import net.bravaren.screen.SteamGeneratorMenu;
import net.bravaren.screen.SteamGeneratorScreen;
import net.bravaren.screen.TinRedContainerMenu;
import net.bravaren.screen.TinRedContainerScreen;
import net.bravaren.screen.VoltSteamFurnaceMenu;
import net.bravaren.screen.VoltSteamFurnaceScreen;

@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    /**
     * Must be called while the mod event bus is still taking listeners. The handlers are private,
     * so these method references are the only way the events reach them.
     */
    public static void init() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(ClientSetup::onClientSetup);
        bus.addListener(ClientSetup::registerEntityRenderers);
        // registerEntityRenderers and registerBlockEntityRenderers both listen for the same
        // RegisterRenderers event, so both run on one firing. They register different kinds of
        // renderer, so their relative order does not matter.
        bus.addListener(ClientSetup::registerBlockEntityRenderers);
        bus.addListener(ClientSetup::registerOverlays);
        bus.addListener(ClientSetup::registerDimensionEffects);
    }
    

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the body to the main thread instead of running it in the parallel
        // setup phase in which the event is delivered.
        event.enqueueWork(() -> {
            // Each menu type gets a factory that casts the generic menu to its concrete class and
            // builds the screen. A menu type paired with the wrong screen would fail with a
            // ClassCastException only when that menu opens.
            MenuScreens.m_96206_(ModMenuTypes.MATERIAL_REFINER_MENU.get(), 
                    (menu, inventory, title) -> new MaterialRefinerScreen((MaterialRefinerMenu) menu, inventory, title));
                    
            MenuScreens.m_96206_(ModMenuTypes.STEAM_GENERATOR_MENU.get(), 
                    (menu, inventory, title) -> new SteamGeneratorScreen((SteamGeneratorMenu) menu, inventory, title));
            
            MenuScreens.m_96206_(ModMenuTypes.INDUSTRIAL_STEAM_APPARATUS_MENU.get(), 
                    (menu, inventory, title) -> new IndustrialSteamApparatusScreen((IndustrialSteamApparatusMenu) menu, inventory, title));

            MenuScreens.m_96206_(ModMenuTypes.BRICK_FURNACE_MENU.get(), 
                    (menu, inventory, title) -> new BrickFurnaceScreen((BrickFurnaceMenu) menu, inventory, title));

            MenuScreens.m_96206_(ModMenuTypes.MAKESHIFT_TABLE_MENU.get(), 
                    (menu, inventory, title) -> new MakeshiftTableScreen((MakeshiftTableMenu) menu, inventory, title));

            MenuScreens.m_96206_(ModMenuTypes.CRAFTING_TABLE_MENU.get(), 
                    (menu, inventory, title) -> new CraftingTableScreen((CraftingTableMenu) menu, inventory, title));

            MenuScreens.m_96206_(ModMenuTypes.VOLTSTEAM_FURNACE_MENU.get(), 
                    (menu, inventory, title) -> new VoltSteamFurnaceScreen((VoltSteamFurnaceMenu) menu, inventory, title));

            MenuScreens.m_96206_(ModMenuTypes.TIN_RED_CONTAINER_MENU.get(), 
                    (menu, inventory, title) -> new TinRedContainerScreen((TinRedContainerMenu) menu, inventory, title));
        
            // All eight blocks get the same RenderType.m_110466_() layer, including RAD_PORTAL,
            // which has no screen above. A block left out of this list keeps whatever layer it
            // otherwise has.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MATERIAL_REFINER.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.STEAM_GENERATOR.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BRICK_FURNACE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MAKESHIFT_TABLE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.VOLTSTEAM_FURNACE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TIN_RED_CONTAINER.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.RAD_PORTAL.get(), RenderType.m_110466_());
        });
    }
    
    private static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type is matched with a renderer constructor reference, which is invoked
        // later with the renderer provider context. BARCHER_FLAMETHROWER uses the renderer that
        // only supplies an invisible texture.
        event.registerEntityRenderer(ModEntities.COPPER_BULLET.get(), CopperCannonBulletRenderer::new);
        event.registerEntityRenderer(ModEntities.RIFLE_BULLET.get(), RifleBulletRenderer::new);
        event.registerEntityRenderer(ModEntities.HAVOC_BULLET.get(), HavocBulletRenderer::new);
        event.registerEntityRenderer(ModEntities.THOMPSON_BULLET.get(), ThompsonBulletRenderer::new);
        event.registerEntityRenderer(ModEntities.BARCHER_FLAMETHROWER.get(), BarcherFlamethrowerRenderer::new);

    }
    
    private static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Block entity renderers are keyed by block entity type, not by block, so only the six
        // types listed here get custom rendering.
        event.registerBlockEntityRenderer(ModBlockEntities.MATERIAL_REFINER.get(), MaterialRefinerRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.STEAM_GENERATOR_BE.get(), SteamGeneratorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.INDUSTRIAL_STEAM_APPARATUS_BE.get(), IndustrialSteamApparatusRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.MAKESHIFT_TABLE_BE.get(), MakeshiftTableRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.BRICK_FURNACE_BE.get(), BrickFurnaceItemRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.VOLTSTEAM_FURNACE_BE.get(), VoltSteamFurnaceRenderer::new);
    }
    
    private static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Both overlays are placed below the vanilla hotbar layer. Their string ids must stay
        // distinct from each other.
        event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "gun_ammo_overlay", new GunAmmoOverlay());
        event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "general_gun_overlay", new GeneralGunOverlay());
    }

    private static void registerDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // The ids bravaren:rad_effects and bravaren:eurora_effects are the keys a dimension type
        // names in its effects field. Changing a string here without changing the dimension data
        // leaves that dimension without these effects.
        event.register(new ResourceLocation("bravaren", "rad_effects"), new RadDimensionEffects());
        event.register(new ResourceLocation("bravaren", "eurora_effects"), new EuroraDimensionEffects());
    }
}
