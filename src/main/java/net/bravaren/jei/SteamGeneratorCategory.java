/*
 * Provides a JEI page for steam generation whose entries are built in code as
 * SteamGeneratorRecipeWrapper objects by getAllSteamGeneratorRecipes. setRecipe lays out a fixed
 * first input item, the wrapper's fuel and an optional upgrade slot. draw animates four bars from
 * one shared progress value and writes the wrapper's energy and water figures as text. The wrapper
 * is immutable, and a null upgrade is how both setRecipe and draw tell that an entry has no
 * upgrade.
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
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class SteamGeneratorCategory implements IRecipeCategory<SteamGeneratorCategory.SteamGeneratorRecipeWrapper> {

    public static final RecipeType<SteamGeneratorRecipeWrapper> STEAM_GENERATOR_TYPE =
            RecipeType.create("bravaren", "steam_generation", SteamGeneratorRecipeWrapper.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public SteamGeneratorCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(
                new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png"),
                0, 0, 176, 86);

        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.STEAM_GENERATOR.get()));

        this.title = Component.m_237115_("jei.bravaren.steam_generator");
    }

    @Override
    @NotNull
    public RecipeType<SteamGeneratorRecipeWrapper> getRecipeType() {
        return STEAM_GENERATOR_TYPE;
    }

    @Override
    @NotNull
    public Component getTitle() {
        return title;
    }

    @Override
    @NotNull
    public IDrawable getBackground() {
        return background;
    }

    @Override
    @NotNull
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull SteamGeneratorRecipeWrapper recipe, @NotNull IFocusGroup focuses) {
        // This first slot holds Items.f_42447_ for every entry, whatever the wrapper contains.
        builder.addSlot(RecipeIngredientRole.INPUT, 10, 13)
                .addIngredients(Ingredient.m_43929_(Items.f_42447_));
        // recipe.fuel is read directly because the enclosing class can reach the nested class's
        // private fields; fuel is not null-checked.
        builder.addSlot(RecipeIngredientRole.INPUT, 81, 53)
                .addIngredients(Ingredient.m_43927_(recipe.fuel));
        // A null upgrade means no slot at all, so such entries show only two inputs.
        if (recipe.upgrade != null) {
            builder.addSlot(RecipeIngredientRole.INPUT, 30, 59)
                    .addItemStack(recipe.upgrade);
        }
    }

    @Override
    public void draw(@NotNull SteamGeneratorRecipeWrapper recipe, @NotNull IRecipeSlotsView recipeSlotsView, @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // When a client level exists, its m_46467_() value drives the animation; without one,
        // wall-clock time in 50 ms steps is used instead.
        ClientLevel world = Minecraft.m_91087_().f_91073_;
        long time = world != null ? world.m_46467_() : System.currentTimeMillis() / 50;
        // The cycle here is 40 steps long, and all four bars below share this progress; e.g. a
        // remainder of 20 gives 0.5.
        float progress = (time % 40) / 40.0f;
        int waterHeight = 43;
        // This bar shrinks as progress grows: at 0.5, 43 - 21 = 22 rows remain. The 21 drained
        // rows are added to both y values, so the top drops while the bottom stays at 11 + 43 =
        // 54.
        int waterProgress = waterHeight - (int)(waterHeight * progress);
        if (waterProgress > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png"),
                    34, 11 + (waterHeight - waterProgress),
                    196, 1 + (waterHeight - waterProgress),
                    8, waterProgress
            );
        }
        // This bar grows as progress grows: at 0.5 it is 7. Subtracting it from both 37 and 83
        // keeps the bottom edge fixed.
        int fireHeight = (int)(14 * progress);
        if (fireHeight > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png"),
                    82, 37 - fireHeight,
                    179, 83 - fireHeight,
                    14, fireHeight
            );
        }
        // This value is 26 of 52 at 0.5. Only the second-to-last argument varies, and the
        // positions and the final 8 stay constant.
        int burnWidth = (int)(52 * progress);
        if (burnWidth > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png"),
                    63, 42,
                    1, 176,
                    burnWidth, 8
            );
        }
        // Unlike the refiner page, this bar fills rather than empties: it is 32 at 0.5. Reducing
        // both 75 and 65 by it keeps the bottom in place.
        int energyHeight = (int)(64 * progress);
        if (energyHeight > 0) {
            guiGraphics.m_280218_(
                    new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png"),
                    132, 75 - energyHeight,
                    178, 65 - energyHeight,
                    16, energyHeight
            );
        }
        Font font = Minecraft.m_91087_().f_91062_;
        String energyText = recipe.getEnergyPerTick() + " FE/t";
        // Half of font.m_92895_(energyText) is subtracted from 140, so longer strings shift
        // further left around that column. The water label does the same around 38, and the fuel
        // label around 90.
        int energyTextX = 140 - font.m_92895_(energyText) / 2;
        guiGraphics.m_280488_(font, energyText, energyTextX, 2, 0xFFFFFF);
        String waterConsumptionText = recipe.getWaterConsumption() + "mB";
        int waterTextX = 38 - font.m_92895_(waterConsumptionText) / 2;
        guiGraphics.m_280488_(font, waterConsumptionText, waterTextX, 2, 0xFFFFFF);
        String fuelText = "Fuel";
        int fuelTextX = 90 - font.m_92895_(fuelText) / 2;
        guiGraphics.m_280488_(font, fuelText, fuelTextX, 72, 0xFFAA44);

        // This uses the same null test as setRecipe, so the label appears exactly when the upgrade
        // slot does.
        if (recipe.getUpgrade() != null) {
            guiGraphics.m_280488_(font, "Upgrade", 45, 50, 0xFFAA44);
        }
    }

    /**
     * Returns a fresh list on each call with four fixed entries. The first three use different
     * fuels with no upgrade, at 20 and 1000. The fourth repeats the first fuel with a COPPER_TANK
     * upgrade at 25 and 800, so that fuel appears twice on the page.
     */
    public static List<SteamGeneratorRecipeWrapper> getAllSteamGeneratorRecipes() {
        List<SteamGeneratorRecipeWrapper> recipes = new ArrayList<>();
        recipes.add(new SteamGeneratorRecipeWrapper(
                new ItemStack(Items.f_42413_),
                null,
                20,
                1000
        ));
        recipes.add(new SteamGeneratorRecipeWrapper(
                new ItemStack(Items.f_42414_),
                null,
                20,
                1000
        ));
        recipes.add(new SteamGeneratorRecipeWrapper(
                new ItemStack(Items.f_42200_),
                null,
                20,
                1000
        ));
        recipes.add(new SteamGeneratorRecipeWrapper(
                new ItemStack(Items.f_42413_),
                new ItemStack(ModItems.COPPER_TANK.get()),
                25,
                800
        ));
        return recipes;
    }
    /**
     * Immutable holder for one steam-generation entry. upgrade may be null; fuel is passed to
     * Ingredient.m_43927_ without a null check.
     */
    public static class SteamGeneratorRecipeWrapper {
        private final ItemStack fuel;
        private final ItemStack upgrade;
        private final int energyPerTick;
        private final int waterConsumption;

        public SteamGeneratorRecipeWrapper(ItemStack fuel, ItemStack upgrade, int energyPerTick, int waterConsumption) {
            this.fuel = fuel;
            this.upgrade = upgrade;
            this.energyPerTick = energyPerTick;
            this.waterConsumption = waterConsumption;
        }
        public ItemStack getFuel() { return fuel; }
        public ItemStack getUpgrade() { return upgrade; }
        public int getEnergyPerTick() { return energyPerTick; }
        public int getWaterConsumption() { return waterConsumption; }
    }
}
