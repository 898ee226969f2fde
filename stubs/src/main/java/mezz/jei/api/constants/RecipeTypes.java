// Stand-in for JEI: not the real library; the vanilla recipe types the mod names (uid and recipe class).
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;

/**
 * Only five types are held; JEI's RecipeTypes also has stonecutting, smithing, anvil, brewing,
 * fuel and information types, among others.
 */
public final class RecipeTypes {
    public static final RecipeType<CraftingRecipe> CRAFTING = RecipeType.create("minecraft", "crafting", CraftingRecipe.class);
    public static final RecipeType<SmeltingRecipe> SMELTING = RecipeType.create("minecraft", "furnace", SmeltingRecipe.class);
    public static final RecipeType<BlastingRecipe> BLASTING = RecipeType.create("minecraft", "blasting", BlastingRecipe.class);
    public static final RecipeType<SmokingRecipe> SMOKING = RecipeType.create("minecraft", "smoking", SmokingRecipe.class);
    public static final RecipeType<CampfireCookingRecipe> CAMPFIRE_COOKING = RecipeType.create("minecraft", "campfire", CampfireCookingRecipe.class);

    private RecipeTypes() {
    }
}
