/*
 * Defines the JEI page for MaterialRefinerRecipe. The constructor builds the background, icon and
 * title once, and the getters return them. setRecipe places one input slot and one output slot per
 * recipe. draw overlays animated strips and labels each time the page is redrawn. The animation is
 * driven by wall-clock time, so every shown recipe animates in step and no state is kept between
 * frames.
 */
package net.bravaren.jei;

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
import net.minecraft.world.item.ItemStack;
import net.bravaren.block.ModBlocks;
import net.bravaren.recipe.MaterialRefinerRecipe;

import org.jetbrains.annotations.NotNull;

public class MaterialRefinerCategory implements IRecipeCategory<MaterialRefinerRecipe> {
    /**
     * JEI matches this category to its recipes by this key, so recipes registered for this page
     * must use this same constant.
     */
    public static final RecipeType<MaterialRefinerRecipe> MATERIAL_REFINER_TYPE =
            RecipeType.create("bravaren", "material_refining", MaterialRefinerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public MaterialRefinerCategory(IGuiHelper guiHelper) {
        // Takes the 176 by 86 region at the top-left of the refiner texture; the slot positions in
        // setRecipe and the coordinates in draw are relative to this area.
        this.background = guiHelper.createDrawable(
                new ResourceLocation("bravaren", "textures/gui/material_refiner_gui.png"),
                0, 0, 176, 86);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.MATERIAL_REFINER.get()));
        this.title = Component.m_237115_("jei.bravaren.material_refiner");
    }

    @Override
    public RecipeType<MaterialRefinerRecipe> getRecipeType() {
        return MATERIAL_REFINER_TYPE;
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
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull MaterialRefinerRecipe recipe, @NotNull IFocusGroup focuses) {
        // Only the first entry of recipe.m_7527_() gets a slot, so any later entries are not
        // shown; the list must be non-empty or get(0) throws.
        builder.addSlot(RecipeIngredientRole.INPUT, 79, 10).addIngredients(recipe.m_7527_().get(0));
        // The output slot shows whatever recipe.m_8043_ returns when it is called with null.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 79, 58).addItemStack(recipe.m_8043_(null));
    }
    @Override
    public void draw(@NotNull MaterialRefinerRecipe recipe, @NotNull IRecipeSlotsView recipeSlotsView, @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Wall-clock milliseconds divided by 50 give a count that advances 20 times a second;
        // modulo 30 makes progress repeat every 1.5 seconds, e.g. a remainder of 15 gives 0.5.
        long time = System.currentTimeMillis() / 50;
        float progress = (time % 30) / 30.0f;
        // The count label appears only when getInputCount() exceeds one, e.g. 4 renders as x4; a
        // count of 1 shows nothing.
        if (recipe.getInputCount() > 1) {
            String text = "x" + recipe.getInputCount();
            guiGraphics.m_280056_(
                    Minecraft.m_91087_().f_91062_,
                    text,
                    92, 6, 0xFFFFFF,
                    true
            );
        }
        // At progress 0.5 this is 12; at the start of each cycle it is 0 and the call is skipped.
        int progressWidth = (int)(24 * progress);
        if (progressWidth > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/material_refiner_gui.png"),
                    84, 29,
                    197, 52,
                    8, progressWidth
            );
        }
        // This is the inverse of the strip above: 64 at the cycle start and 32 at 0.5. Subtracting
        // it from both 75 and 65 keeps y plus height at 75, so the bottom edge stays fixed while
        // the top moves.
        int energyHeight = (int)(64 * (1.0f - progress));
        if (energyHeight > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/material_refiner_gui.png"),
                    138, 75 - energyHeight,
                    177, 65 - energyHeight,
                    8, energyHeight
            );
        }
        // The 20 FE label is a fixed literal and is not read from the recipe.
        guiGraphics.m_280488_(
                Minecraft.m_91087_().f_91062_,
                "20 FE",
                150, 35, 0xFFFFFF
        );
    }
}
