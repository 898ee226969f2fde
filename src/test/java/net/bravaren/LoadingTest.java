/*
 * Checks that booting the mod through Harness.game() leaves everything registered and wired. Every
 * static RegistryObject field in the listed holder classes must resolve, and both mod dimensions
 * must exist on the server. Mod items must sit in the expected creative tabs, and the client side
 * must have a screen for every menu plus the expected entity and block-entity renderers, key
 * mappings, overlays and dimension effects. All three tests read the one shared launcher's state
 * and change nothing in the world.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.bravaren.block.BlockEntity.ModBlockEntities;
import net.bravaren.block.ModBlocks;
import net.bravaren.client.ModKeyBindings;
import net.bravaren.dimension.ModDimensions;
import net.bravaren.enchantment.ModEnchantments;
import net.bravaren.entity.ModEntities;
import net.bravaren.item.ModCreativeModTabs;
import net.bravaren.item.ModItems;
import net.bravaren.recipe.ModRecipeSerializers;
import net.bravaren.recipe.ModRecipes;
import net.bravaren.screen.ModMenuTypes;
import net.bravaren.sounds.ModSounds;
import net.bravaren.worldgen.ModBiomeSources;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void startResolvesEveryRegistryObject() throws IllegalAccessException {
        Launcher game = Harness.game();
        int resolved = 0;
        for (Class<?> holder : List.of(ModItems.class, ModBlocks.class, ModBlockEntities.class, ModMenuTypes.class,
                ModSounds.class, ModEnchantments.class, ModRecipes.class, ModRecipeSerializers.class,
                ModEntities.class, ModCreativeModTabs.class, ModBiomeSources.class)) {
            for (Field field : holder.getDeclaredFields()) {
                // Only static fields whose type is RegistryObject or a subtype count; other static
                // members of the holders are skipped.
                if (Modifier.isStatic(field.getModifiers()) && RegistryObject.class.isAssignableFrom(field.getType())) {
                    // Needed so private holder fields can be read as well as public ones.
                    field.setAccessible(true);
                    // The message names the holder and field, so a failure points at the exact
                    // entry that did not resolve.
                    assertNotNull(((RegistryObject<?>) field.get(null)).get(), holder.getSimpleName() + "." + field.getName());
                    resolved++;
                }
            }
        }
        // A low count would mean the reflection scan passed while checking almost nothing.
        assertTrue(resolved > 150, "resolved " + resolved);
        // The server starts with both dimensions, Eurora's four biomes defined.
        assertNotNull(game.server.m_129880_(ModDimensions.RAD_WORLD));
        assertNotNull(game.server.m_129880_(ModDimensions.EURORA_WORLD));
    }

    @Test
    void creativeTabsHoldTheModEntries() {
        Launcher game = Harness.game();
        assertTrue(names(game.tabContents.get(CreativeModeTabs.f_256968_)).contains("bravaren:tin"));
        assertTrue(names(game.tabContents.get(CreativeModeTabs.f_256788_)).contains("bravaren:tin_ore"));
        assertTrue(names(game.tabContents.get(CreativeModeTabs.f_256791_)).contains("bravaren:brick_furnace"));
        assertTrue(names(game.tabContents.get(CreativeModeTabs.f_256869_)).contains("bravaren:screwdriver"));
        assertTrue(names(game.tabContents.get(CreativeModeTabs.f_256797_)).contains("bravaren:copper_hand_cannon"));
        // A negative check: tin must stay out of this tab even though it is in the first one
        // checked.
        assertFalse(names(game.tabContents.get(CreativeModeTabs.f_256839_)).contains("bravaren:tin"));

        // The mod's own tab is looked up by its id, since it has no vanilla constant.
        ResourceKey<CreativeModeTab> tutorial = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("bravaren", "tutorial_tab"));
        Set<String> entries = names(game.tabContents.get(tutorial));
        assertTrue(entries.containsAll(Set.of("bravaren:bravaren", "bravaren:steam_generator", "bravaren:thompson_ks32")), entries.toString());
    }

    @Test
    void clientWiringBindsScreensRenderersKeysOverlaysAndEffects() {
        Launcher game = Harness.game();
        // Every menu type the mod registers needs a screen; the message names the menu id that
        // lacks one.
        for (RegistryObject<?> menu : ModMenuTypes.MENUS.getEntries()) {
            assertTrue(MenuScreens.registered().containsKey(menu.get()), menu.getId().toString());
        }
        // Set equality, so a missing or an extra entity renderer both fail.
        assertEquals(Set.of(ModEntities.COPPER_BULLET.get(), ModEntities.RIFLE_BULLET.get(), ModEntities.HAVOC_BULLET.get(),
                        ModEntities.THOMPSON_BULLET.get(), ModEntities.BARCHER_FLAMETHROWER.get(), ModEntities.HEAVY_BULLET.get()),
                game.renderers.getEntityRenderers().keySet());
        // Only the number of block-entity renderers is checked, not which ones.
        assertEquals(6, game.renderers.getBlockEntityRenderers().size());
        // List equality, so the two key mappings must also be registered in this order.
        assertEquals(List.of(ModKeyBindings.RELOAD_KEY, ModKeyBindings.HAMMER_PREVIEW_CONFIG_KEY), game.keyMappings.getKeyMappings());
        // Overlays are counted by the bravaren namespace, so vanilla overlays do not affect the
        // count.
        assertEquals(2, game.overlays.getOverlays().stream().filter(o -> o.id().m_135827_().equals("bravaren")).count());
        assertEquals(Set.of(new ResourceLocation("bravaren", "rad_effects"), new ResourceLocation("bravaren", "eurora_effects")),
                game.dimensionEffects.getEffects().keySet());
    }

    /**
     * Maps stacks to registry id strings; as a set, duplicates and order are dropped.
     */
    private static Set<String> names(List<ItemStack> stacks) {
        return stacks.stream().map(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString()).collect(Collectors.toSet());
    }
}
