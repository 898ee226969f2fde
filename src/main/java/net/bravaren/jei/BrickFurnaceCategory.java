/*
 * Describes how brick furnace recipes appear in JEI. getAllRecipes builds a fixed list of
 * BrickFurnaceRecipeWrapper entries, and JEI hands each one to setRecipe for slot layout and to
 * draw for the animation and time label. Outputs that come out hot are built by createHotItem,
 * which marks the stack hot and enchants it with HOT at level 1. The background drawable and the
 * slot and draw coordinates share one pixel space, the 176x86 region of the furnace GUI texture.
 */
package net.bravaren.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.bravaren.block.ModBlocks;
import net.bravaren.enchantment.ModEnchantments;
import net.bravaren.item.ModItems;
import net.bravaren.util.HotItemProperties;

import org.jetbrains.annotations.NotNull;

public class BrickFurnaceCategory implements IRecipeCategory<BrickFurnaceCategory.BrickFurnaceRecipeWrapper> {
    /**
     * Recipes registered under this type are shown in this category, so its wrapper class must
     * match the category's type parameter.
     */
    public static final RecipeType<BrickFurnaceRecipeWrapper> BRICK_FURNACE_TYPE =
            RecipeType.create("bravaren", "brick_smelting", BrickFurnaceRecipeWrapper.class);
    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public BrickFurnaceCategory(IGuiHelper guiHelper) {
        // Takes the top-left 176x86 pixels of the furnace texture; every coordinate in setRecipe
        // and draw is measured from this region's corner.
        this.background = guiHelper.createDrawable(new ResourceLocation("bravaren", "textures/gui/brick_furnace_gui.png"), 0, 0, 176, 86);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.BRICK_FURNACE.get()));
        // Holds a translation key, so the shown title comes from the client's language files.
        this.title = Component.m_237115_("jei.bravaren.brick_furnace");
    }

    @Override
    public RecipeType<BrickFurnaceRecipeWrapper> getRecipeType() {
        return BRICK_FURNACE_TYPE;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    /**
     * The fuel slot is a catalyst and shows the same fixed item for every recipe; only the input
     * and output come from the wrapper.
     */
    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull BrickFurnaceRecipeWrapper recipe, @NotNull IFocusGroup focuses) {
        // Input slot
        builder.addSlot(RecipeIngredientRole.INPUT, 81, 35)
                .addItemStack(recipe.getInput());

        // Fuel slot
        builder.addSlot(RecipeIngredientRole.CATALYST, 81, 65)
                .addItemStack(new ItemStack(Items.f_42414_));

        // Output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 139, 35)
                .addItemStack(recipe.getOutput());
    }

    @Override
    public void draw(@NotNull BrickFurnaceRecipeWrapper recipe, @NotNull IRecipeSlotsView recipeSlotsView, @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Dividing milliseconds by 50 gives 20 steps a second, so progress climbs from 0 to just
        // under 1 every 30 steps, or 1.5 seconds; at 5000 ms the step is 100, 100 % 30 = 10 and
        // progress is about 0.333.
        long gameTime = System.currentTimeMillis() / 50; // Animation ticks from system time
        float progress = (gameTime % 30) / 30.0f;

        // Fire animation
        int burnHeight = (int) (10 * progress);
        // burnHeight ranges 0 to 9 and nothing is drawn at 0; both the screen top (64 - h) and the
        // texture top (61 - h) move up together, so the flame grows upward from a fixed bottom
        // edge; at progress 0.5, h = 5 draws a 22x5 strip at y 59 from texture v 56.
        if (burnHeight > 0) {
            guiGraphics.m_280218_(new ResourceLocation("bravaren", "textures/gui/brick_furnace_gui.png"),
                    78, 64 - burnHeight,
                    196, 61 - burnHeight,
                    22, burnHeight);
        }

        // Progress animation
        int arrowHeight = (int) (8 * progress);
        // arrowHeight ranges 0 to 7 and grows upward the same way, with its bottom pinned at
        // screen y 34 and texture v 167.
        if (arrowHeight > 0) {
            guiGraphics.m_280218_(new ResourceLocation("bravaren", "textures/gui/brick_furnace_gui.png"),
                    85, 34 - arrowHeight,
                    199, 167 - arrowHeight,
                    8, arrowHeight);
        }

        // Prints cookingTime as stored with an "s" appended, in white; no conversion from ticks is
        // applied.
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "Time: " + recipe.getCookingTime() + "s",
                10, 70,
                0xFFFFFF
        );
    }

    /**
     * Recipes are hardcoded, and a new list is built on each call.
     */
    public static List<BrickFurnaceRecipeWrapper> getAllRecipes() {
        List<BrickFurnaceRecipeWrapper> recipes = new ArrayList<>();

        // Standard recipes
        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(Items.f_151052_),
                createHotItem(ModItems.HOT_COPPER_INGOT.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.TOUGHENED_COPPER.get()),
                createHotItem(ModItems.HOT_TOUGHENED_COPPER.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.TIN.get()),
                createHotItem(ModItems.HOT_TIN_INGOT.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(Items.f_42416_),
                createHotItem(ModItems.HOT_IRON_INGOT.get()),
                10
        ));

        // The three plate recipes use the same item as input and output; only the hot marking
        // added by createHotItem tells them apart.
        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.SMALL_COPPER_PLATE.get()),
                createHotItem(ModItems.SMALL_COPPER_PLATE.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.SMALL_TIN_PLATE.get()),
                createHotItem(ModItems.SMALL_TIN_PLATE.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()),
                createHotItem(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(Items.f_42484_),
                createHotItem(ModItems.HOT_FLINT.get()),
                10
        ));

        // These two yield plain toughened copper with no hot marking; plain shards are listed at
        // 20 instead of 10.
        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get()),
                new ItemStack(ModItems.TOUGHENED_COPPER.get()),
                10
        ));

        recipes.add(new BrickFurnaceRecipeWrapper(
                new ItemStack(ModItems.TOUGHENED_COPPER_SHARDS.get()),
                new ItemStack(ModItems.TOUGHENED_COPPER.get()),
                20
        ));

        return recipes;
    }

    // Helper method to create and prepare "Hot" items
    private static ItemStack createHotItem(Item item) {
        // Both the hot flag from HotItemProperties and a level-1 HOT enchantment are applied to
        // the stack.
        ItemStack hotItemStack = new ItemStack(item);
        HotItemProperties.setHot(hotItemStack, true);
        hotItemStack.m_41663_(ModEnchantments.HOT.get(), 1);
        return hotItemStack;
    }

    /**
     * Holds one displayed recipe; the constructor keeps the given stacks as they are, without
     * copying them.
     */
    public static class BrickFurnaceRecipeWrapper {
        private final ItemStack input;
        private final ItemStack output;
        private final int cookingTime;

        public BrickFurnaceRecipeWrapper(ItemStack input, ItemStack output, int cookingTime) {
            this.input = input;
            this.output = output;
            this.cookingTime = cookingTime;
        }

        public ItemStack getInput() {
            return input;
        }

        public ItemStack getOutput() {
            return output;
        }

        public int getCookingTime() {
            return cookingTime;
        }
    }
}
