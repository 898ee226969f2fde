/*
 * Provides a JEI page for the VoltSteam furnace, backed by hand-built VoltSteamRecipeWrapper
 * objects. Static factories on the wrapper fix the recipeType tag for each kind of entry,
 * getAllVoltSteamRecipes assembles the fixed list, and fromSmeltingRecipe converts a
 * SmeltingRecipe into the same form. setRecipe adds the optional slots only for wrapper fields
 * that are non-null. draw animates three arrows and a draining bar from one wall-clock progress
 * value, then prints fixed labels plus the wrapper's time and type.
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
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class VoltSteamFurnaceCategory implements IRecipeCategory<VoltSteamFurnaceCategory.VoltSteamRecipeWrapper> {

    public static final RecipeType<VoltSteamRecipeWrapper> VOLTSTEAM_TYPE =
            RecipeType.create("bravaren", "voltsteam_furnace", VoltSteamRecipeWrapper.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public VoltSteamFurnaceCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(
                new ResourceLocation("bravaren", "textures/gui/voltsteam_furnace_gui.png"),
                0, 0, 176, 86);

        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.VOLTSTEAM_FURNACE.get()));

        this.title = Component.m_237115_("jei.bravaren.voltsteam_furnace");
    }

    @Override
    public RecipeType<VoltSteamRecipeWrapper> getRecipeType() {
        return VOLTSTEAM_TYPE;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull VoltSteamRecipeWrapper recipe, @NotNull IFocusGroup focuses) {
        // input gets a slot with no null check, unlike input2 and upgrade.
        builder.addSlot(RecipeIngredientRole.INPUT, 90, 7)
                .addItemStack(recipe.input);
        // None of the factory methods set input2, so this second slot appears only for wrappers
        // built directly with the constructor.
        if (recipe.input2 != null) {
            builder.addSlot(RecipeIngredientRole.INPUT, 90, 23)
                    .addItemStack(recipe.input2);
        }
        builder.addSlot(RecipeIngredientRole.OUTPUT, 129, 7)
                .addItemStack(recipe.output);
        // Among the factories, only upgradeRecipe fills upgrade, so this slot appears for UPGRADED
        // entries or for direct constructor use.
        if (recipe.upgrade != null) {
            builder.addSlot(RecipeIngredientRole.INPUT, 156, 64)
                    .addItemStack(recipe.upgrade);
        }
    }

    @Override
    public void draw(@NotNull VoltSteamRecipeWrapper recipe, @NotNull IRecipeSlotsView recipeSlotsView, @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Same timing as the refiner page: 50 ms steps and a 30-step cycle, giving 1.5 seconds per
        // loop.
        long time = System.currentTimeMillis() / 50;
        float progress = (time % 30) / 30.0f;

        // Three arrows are stacked 14 apart at y 12, 26 and 40, with matching texture rows
        // starting at 1, 15 and 29. All three share arrowProgress, e.g. 7 at 0.5, so they advance
        // together.
        for (int i = 0; i < 3; i++) {
            int arrowY = 12 + (i * 14);
            int arrowProgress = (int)(14 * progress);
            if (arrowProgress > 0) {
                guiGraphics.m_280218_(
                        new ResourceLocation("bravaren", "textures/gui/voltsteam_furnace_gui.png"),
                        106, arrowY,
                        232, 1 + (i * 14),
                        arrowProgress, 14
                );
            }
        }
        // The bar empties from the top. At 0.5, consumed is 24, so 24 rows remain, starting 24
        // lower on screen and 24 further into the texture. This keeps the bottom at 7 + 48 = 55.
        int barHeight = 48;
        int consumed = (int)(barHeight * progress);
        int visibleHeight = barHeight - consumed;

        if (visibleHeight > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/voltsteam_furnace_gui.png"),
                    162, 7 + consumed,
                    206, 1 + consumed,
                    7, visibleHeight
            );
        }
        // The 80 FE/t figure and the slot note below are fixed literals, the same for every entry.
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "80 FE/t",
                8, 50, 0xFFFFFF
        );
        // cookingTime is shown with an s suffix. fromSmeltingRecipe stores it after dividing by
        // 20, while the fixed list passes values such as 10 and 20 directly.
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "Time: " + recipe.cookingTime + "s",
                8, 60, 0x404040
        );
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "3 slots available",
                8, 8, 0xFFAA44
        );
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "Type: " + recipe.recipeType,
                8, 70, 0xFFAA44
        );
        // equals is called on recipeType, so it must be non-null. Every factory supplies a literal
        // tag, and only campfireRecipe supplies CAMPFIRE.
        if (recipe.recipeType.equals("CAMPFIRE")) {
            guiGraphics.m_280488_(
                    Minecraft.m_91087_().f_91062_,
                    "Campfire Mode",
                    8, 80, 0xFF8800
            );
        }
    }
    /**
     * The fields are public final and read directly by setRecipe and draw; input2 and upgrade are
     * the only ones this class null-checks.
     */
    public static class VoltSteamRecipeWrapper {
        public final ItemStack input;
        public final ItemStack input2;
        public final ItemStack output;
        public final ItemStack upgrade;
        public final int cookingTime;
        public final String recipeType;

        public VoltSteamRecipeWrapper(ItemStack input, ItemStack input2, ItemStack output,
                                      ItemStack upgrade, int cookingTime, String recipeType) {
            this.input = input;
            this.input2 = input2;
            this.output = output;
            this.upgrade = upgrade;
            this.cookingTime = cookingTime;
            this.recipeType = recipeType;
        }
        /**
         * The factories differ only in the fixed recipeType tag and, for upgradeRecipe, the extra
         * upgrade stack; each leaves input2 null.
         */
        public static VoltSteamRecipeWrapper furnaceRecipe(ItemStack input, ItemStack output, int time) {
            return new VoltSteamRecipeWrapper(input, null, output, null, time, "FURNACE");
        }
        public static VoltSteamRecipeWrapper blastFurnaceRecipe(ItemStack input, ItemStack output, int time) {
            return new VoltSteamRecipeWrapper(input, null, output, null, time, "BLAST_FURNACE");
        }
        public static VoltSteamRecipeWrapper upgradeRecipe(ItemStack input, ItemStack output, ItemStack upgrade, int time) {
            return new VoltSteamRecipeWrapper(input, null, output, upgrade, time, "UPGRADED");
        }
        public static VoltSteamRecipeWrapper campfireRecipe(ItemStack input, ItemStack output, int time) {
            return new VoltSteamRecipeWrapper(input, null, output, null, time, "CAMPFIRE");
        }
        public static VoltSteamRecipeWrapper fromSmeltingRecipe(SmeltingRecipe smeltingRecipe) {
            // Takes the first stack of the first ingredient, so any other alternatives are
            // dropped. An empty ingredient list, or an ingredient with no stacks, makes this
            // indexing throw.
            ItemStack input = smeltingRecipe.m_7527_().get(0).m_43908_()[0];
            // m_8043_ is given a RegistryAccess built from BuiltInRegistries.f_257047_.
            ItemStack output = smeltingRecipe.m_8043_(RegistryAccess.m_206165_(BuiltInRegistries.f_257047_));
            // Integer division truncates: 200 becomes 10, 30 becomes 1, and anything under 20
            // becomes 0.
            int time = smeltingRecipe.m_43753_() / 20;
            // Converted entries are always tagged FURNACE, with input2 and upgrade null.
            return new VoltSteamRecipeWrapper(input, null, output, null, time, "FURNACE");
        }
    }

    /**
     * Returns a new list on each call with 24 fixed entries in this order: five furnace entries at
     * 10, ten blast furnace entries at 20, one upgraded entry at 5, then eight campfire entries at
     * 8 except one at 6.
     */
    public static List<VoltSteamRecipeWrapper> getAllVoltSteamRecipes() {
        List<VoltSteamRecipeWrapper> recipes = new ArrayList<>();
        recipes.add(VoltSteamRecipeWrapper.furnaceRecipe(
                new ItemStack(Items.f_151051_), new ItemStack(Items.f_151052_), 10));
        recipes.add(VoltSteamRecipeWrapper.furnaceRecipe(
                new ItemStack(Items.f_151050_), new ItemStack(Items.f_42416_), 10));
        recipes.add(VoltSteamRecipeWrapper.furnaceRecipe(
                new ItemStack(Items.f_151053_), new ItemStack(Items.f_42417_), 10));
        recipes.add(VoltSteamRecipeWrapper.furnaceRecipe(
                new ItemStack(ModItems.RAW_TIN.get()), new ItemStack(ModItems.TIN.get()), 10));
        recipes.add(VoltSteamRecipeWrapper.furnaceRecipe(
                new ItemStack(ModItems.RAW_BISMUTH.get()), new ItemStack(ModItems.BISMUTH.get()), 10));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_41834_), new ItemStack(Items.f_42416_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_41833_), new ItemStack(Items.f_42417_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_150965_), new ItemStack(Items.f_151052_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_150964_), new ItemStack(Items.f_42416_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_150967_), new ItemStack(Items.f_42417_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_150966_), new ItemStack(Items.f_151052_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_41830_), new ItemStack(Items.f_41904_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_41831_), new ItemStack(Items.f_41904_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_41983_), new ItemStack(Items.f_42460_), 20));
        recipes.add(VoltSteamRecipeWrapper.blastFurnaceRecipe(
                new ItemStack(Items.f_42048_), new ItemStack(Items.f_42691_), 20));
        // Uses the same input and output as the first furnace entry, adds a COPPER_PLATE upgrade
        // and lowers the time to 5.
        recipes.add(VoltSteamRecipeWrapper.upgradeRecipe(
                new ItemStack(Items.f_151051_), new ItemStack(Items.f_151052_),
                new ItemStack(ModItems.COPPER_PLATE.get()), 5));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42579_), new ItemStack(Items.f_42580_), 8));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42485_), new ItemStack(Items.f_42486_), 8));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42581_), new ItemStack(Items.f_42582_), 8));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42658_), new ItemStack(Items.f_42659_), 8));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42697_), new ItemStack(Items.f_42698_), 8));
        // This is the only campfire entry with a time of 6 instead of 8.
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42620_), new ItemStack(Items.f_42674_), 6));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42526_), new ItemStack(Items.f_42530_), 8));
        recipes.add(VoltSteamRecipeWrapper.campfireRecipe(
                new ItemStack(Items.f_42527_), new ItemStack(Items.f_42531_), 8));
        return recipes;
    }
}
