/*
 * Defines a fixed set of hammering recipes, each turning one hot metal stack into a plate after a
 * set number of hits, and looks up the recipe for a given stack. findRecipe tests the three
 * constants in order and returns the first match or null. canCraft is only a null check on that
 * lookup.
 */
package net.bravaren.util;

import net.minecraft.world.item.ItemStack;
import net.bravaren.item.ModItems;

public class HammerCraftingSystem {

    // Recipe structure: Input item -> Output item
    public static class HammerRecipe {
        private final ItemStack input;
        private final ItemStack output;
        /**
         * Hits needed to finish the recipe: 4 for tin, 6 for copper and 8 for toughened copper, as
         * set in the constants below.
         */
        private final int requiredHits;

        public HammerRecipe(ItemStack input, ItemStack output, int requiredHits) {
            this.input = input;
            this.output = output;
            this.requiredHits = requiredHits;
        }

        public ItemStack getInput() { return input; }
        public ItemStack getOutput() { return output; }
        public int getRequiredHits() { return requiredHits; }

        public boolean matches(ItemStack input) {
            // Delegates to the game's static ItemStack comparison, with this recipe's stored input
            // as the first argument.
            return ItemStack.m_41656_(this.input, input);
        }
    }

    // All hammer crafting recipes
    public static final HammerRecipe TIN_PLATE_RECIPE = new HammerRecipe(
            new ItemStack(ModItems.HOT_TIN_INGOT.get()),
            new ItemStack(ModItems.TIN_PLATE.get()),
            4
    );

    public static final HammerRecipe COPPER_PLATE_RECIPE = new HammerRecipe(
            new ItemStack(ModItems.HOT_COPPER_INGOT.get()),
            new ItemStack(ModItems.COPPER_PLATE.get()),
            6
    );

    public static final HammerRecipe TOUGHENED_COPPER_PLATE_RECIPE = new HammerRecipe(
            new ItemStack(ModItems.HOT_TOUGHENED_COPPER.get()),
            new ItemStack(ModItems.TOUGHENED_COPPER_PLATE.get()),
            8
    );

    // Find a matching recipe
    public static HammerRecipe findRecipe(ItemStack input) {
        if (TIN_PLATE_RECIPE.matches(input)) return TIN_PLATE_RECIPE;
        if (COPPER_PLATE_RECIPE.matches(input)) return COPPER_PLATE_RECIPE;
        if (TOUGHENED_COPPER_PLATE_RECIPE.matches(input)) return TOUGHENED_COPPER_PLATE_RECIPE;
        // Callers must handle null, which means the stack matches none of the three recipes.
        return null;
    }

    // Check if item can be crafted
    public static boolean canCraft(ItemStack input) {
        return findRecipe(input) != null;
    }
}
