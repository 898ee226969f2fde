/*
 * Checks, through the harness's StandInJeiRuntime, what the mod's JEI plugin registers: six
 * categories in a fixed order, the recipe list of each, catalysts per type, click areas on three
 * screens, and one laid-out recipe per category. Recipe lists are compared with the server recipe
 * manager where they come from JSON, and with fixed counts where they do not. layout() lays out
 * and draws one recipe and returns the slot description, checking along the way that a given
 * string was drawn.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.StandInJeiRuntime;
import net.bravaren.block.ModBlocks;
import net.bravaren.jei.BrickFurnaceCategory;
import net.bravaren.jei.ISACategory;
import net.bravaren.jei.MakeshiftTableCategory;
import net.bravaren.jei.MaterialRefinerCategory;
import net.bravaren.jei.SteamGeneratorCategory;
import net.bravaren.jei.VoltSteamFurnaceCategory;
import net.bravaren.recipe.BrickSmeltingRecipe;
import net.bravaren.recipe.MaterialRefinerRecipe;
import net.bravaren.screen.BrickFurnaceScreen;
import net.bravaren.screen.MakeshiftTableScreen;
import net.bravaren.screen.MaterialRefinerScreen;
import net.bravaren.util.HotItemProperties;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.crafting.RecipeManager;
import org.junit.jupiter.api.Test;

class ClientJeiTest {

    @Test
    void pluginRegistersCategoriesRecipesCatalystsClickAreasAndLayouts() {
        StandInJeiRuntime jei = Harness.game().jei;
        // List equality, so the order in which categories are registered matters as well as which
        // ones.
        assertEquals(List.of(BrickFurnaceCategory.BRICK_FURNACE_TYPE, MaterialRefinerCategory.MATERIAL_REFINER_TYPE,
                        MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE, ISACategory.ISA_TYPE,
                        VoltSteamFurnaceCategory.VOLTSTEAM_TYPE, SteamGeneratorCategory.STEAM_GENERATOR_TYPE),
                jei.getCategories().stream().map(IRecipeCategory::getRecipeType).toList());

        // Brick furnace: the 10 built-in entries, then one wrapper at 10 per brick_smelting JSON recipe.
        RecipeManager manager = Harness.overworld().m_7465_();
        // The JSON recipes of this type, in the order the recipe manager returns them.
        List<BrickSmeltingRecipe> json = manager.m_44013_(BrickSmeltingRecipe.Type.INSTANCE);
        List<BrickFurnaceCategory.BrickFurnaceRecipeWrapper> brick = jei.getRecipes(BrickFurnaceCategory.BRICK_FURNACE_TYPE);
        assertFalse(json.isEmpty());
        assertEquals(10 + json.size(), brick.size());
        for (int i = 0; i < json.size(); i++) {
            // JSON recipe i must map to wrapper 10 + i, with the first item of its first
            // ingredient as input.
            BrickFurnaceCategory.BrickFurnaceRecipeWrapper w = brick.get(10 + i);
            assertEquals(json.get(i).m_7527_().get(0).m_43908_()[0].m_41720_(), w.getInput().m_41720_());
            assertEquals(json.get(i).m_8043_(null).m_41720_(), w.getOutput().m_41720_());
            // Every wrapper built from JSON gets a cooking time of 10.
            assertEquals(10, w.getCookingTime());
        }
        // The first built-in entry's output carries the hot property, and the tenth (index 9) has
        // a cooking time of 20.
        assertTrue(HotItemProperties.isHot(brick.get(0).getOutput()));
        assertEquals(20, brick.get(9).getCookingTime());
        List<MaterialRefinerRecipe> refining = manager.m_44013_(MaterialRefinerRecipe.Type.INSTANCE);
        assertFalse(refining.isEmpty());
        // The refiner recipes are handed over exactly as the manager returns them, in the same
        // order.
        assertEquals(refining, jei.getRecipes(MaterialRefinerCategory.MATERIAL_REFINER_TYPE));
        assertEquals(manager.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44107_), jei.getRecipes(RecipeTypes.CRAFTING));
        assertEquals(manager.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44109_), jei.getRecipes(RecipeTypes.BLASTING));
        // These categories have fixed counts, since none of them is compared against the recipe
        // manager.
        assertEquals(13, jei.getRecipes(MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE).size());
        assertEquals(18, jei.getRecipes(ISACategory.ISA_TYPE).size());
        assertEquals(24, jei.getRecipes(VoltSteamFurnaceCategory.VOLTSTEAM_TYPE).size());
        assertEquals(4, jei.getRecipes(SteamGeneratorCategory.STEAM_GENERATOR_TYPE).size());

        // Catalysts: the brick furnace serves its own type and the four vanilla cooking types.
        for (RecipeType<?> type : List.of(BrickFurnaceCategory.BRICK_FURNACE_TYPE, RecipeTypes.SMELTING,
                RecipeTypes.BLASTING, RecipeTypes.SMOKING, RecipeTypes.CAMPFIRE_COOKING)) {
            // Only the first catalyst of each type is checked; the type name is the failure
            // message.
            assertEquals(ModBlocks.BRICK_FURNACE.get().m_5456_(), jei.getCatalysts(type).get(0).m_41720_(), type.toString());
        }
        assertEquals(ModBlocks.MAKESHIFT_TABLE.get().m_5456_(), jei.getCatalysts(RecipeTypes.CRAFTING).get(0).m_41720_());
        assertEquals(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get().m_5456_(), jei.getCatalysts(ISACategory.ISA_TYPE).get(0).m_41720_());
        assertEquals(ModBlocks.STEAM_GENERATOR.get().m_5456_(), jei.getCatalysts(SteamGeneratorCategory.STEAM_GENERATOR_TYPE).get(0).m_41720_());
        // The eight catalysts checked above plus three more registered elsewhere.
        assertEquals(11, jei.getCatalystCount());

        // The exact list and order of click areas: screen class, four integers and the recipe
        // types each one opens.
        assertEquals(List.of(
                new StandInJeiRuntime.ClickArea(BrickFurnaceScreen.class, 23, 35, 16, 16, List.of(BrickFurnaceCategory.BRICK_FURNACE_TYPE)),
                new StandInJeiRuntime.ClickArea(MaterialRefinerScreen.class, 80, 35, 22, 15, List.of(MaterialRefinerCategory.MATERIAL_REFINER_TYPE)),
                new StandInJeiRuntime.ClickArea(MakeshiftTableScreen.class, 75, 3, 16, 16, List.of(MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE))),
                jei.getClickAreas());

        // Each category lays out one of its recipes and draws it.
        assertEquals("[INPUT@81,35[1 copper_ingot], CATALYST@81,65[1 charcoal], OUTPUT@139,35[1 hot_copper_ingot]]",
                layout(jei, BrickFurnaceCategory.BRICK_FURNACE_TYPE, 0, "Time: 10s"));
        // Picks the refiner recipe whose output count is 3; orElseThrow fails the test if there is
        // none.
        MaterialRefinerRecipe bone = refining.stream().filter(r -> r.m_8043_(null).m_41613_() == 3).findFirst().orElseThrow();
        // Each slot prints as ROLE@x,y[count item], in the order the category adds them.
        assertEquals("[INPUT@79,10[1 bone], OUTPUT@79,58[3 bone_meal]]",
                StandInJeiRuntime.layout(jei.getCategory(MaterialRefinerCategory.MATERIAL_REFINER_TYPE), bone).getSlots().toString());
        assertEquals("[CATALYST@96,54[1 table_hammer], INPUT@125,54[1 hot_tin_ingot], OUTPUT@153,54[1 small_tin_plate]]",
                layout(jei, MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE, 0, "Hits: 4"));
        // Recipe index 5 of the ISA category; passing null skips the drawn-text check.
        assertEquals("[INPUT@68,15[1 copper_block], INPUT@102,15[1 copper_block], INPUT@35,61[1 press_arm], "
                        + "INPUT@132,49[1 tin_red_container_item], INPUT@155,43[1 isa_gear], OUTPUT@86,61[2 copper_plate]]",
                layout(jei, ISACategory.ISA_TYPE, 5, null));
        assertEquals("[INPUT@90,7[1 raw_copper], OUTPUT@129,7[1 copper_ingot], INPUT@156,64[1 copper_plate]]",
                layout(jei, VoltSteamFurnaceCategory.VOLTSTEAM_TYPE, 15, "80 FE/t"));
        assertEquals("[INPUT@10,13[1 water_bucket], INPUT@81,53[1 coal], INPUT@30,59[1 copper_tank]]",
                layout(jei, SteamGeneratorCategory.STEAM_GENERATOR_TYPE, 3, "Upgrade"));
    }

    private static <T> String layout(StandInJeiRuntime jei, RecipeType<T> type, int index, String drawn) {
        GuiGraphics graphics = new GuiGraphics();
        // Lays out and draws the recipe at origin 0,0 and returns the slots as text.
        String slots = StandInJeiRuntime.layoutAndDraw(jei.getCategory(type), jei.getRecipes(type).get(index), graphics, 0, 0).getSlots().toString();
        // Runs only when text is given; on failure the message lists every string that was drawn.
        if (drawn != null) assertTrue(graphics.drawnStrings().contains(drawn), graphics.drawnStrings().toString());
        return slots;
    }
}
