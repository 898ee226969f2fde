/*
 * Connects the mod's machines to the JEI recipe viewer: JEI finds this class through the
 * @mezz.jei.api.JeiPlugin annotation and calls its IModPlugin hooks, each of which registers one
 * kind of data. The RecipeType constants held by the category classes are the shared keys.
 * registerCategories creates a category for each type, registerRecipes fills those types and JEI's
 * vanilla types with recipe objects, registerGuiHandlers ties screen regions to types, and
 * registerRecipeCatalysts ties machine blocks to types. JEI runs category registration before
 * recipe registration, so every type used later already has its category.
 */
package net.bravaren.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.bravaren.block.ModBlocks;
import net.bravaren.recipe.BrickSmeltingRecipe;
import net.bravaren.recipe.MaterialRefinerRecipe;
import net.bravaren.screen.BrickFurnaceScreen;
import net.bravaren.screen.MakeshiftTableScreen;
import net.bravaren.screen.MaterialRefinerScreen;

import org.jetbrains.annotations.NotNull;

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // The plugin uid must be unique among all loaded JEI plugins. It uses the same "bravaren"
        // namespace as the category types.
        return ResourceLocation.fromNamespaceAndPath("bravaren", "jei_plugin");
    }
    
    @Override
    public void registerCategories(@NotNull IRecipeCategoryRegistration registration) {
        // Each category gets the JEI gui helper so it can build its background and icon drawables
        // in its constructor. Every type passed to addRecipes below needs its category registered
        // here.
        registration.addRecipeCategories(new BrickFurnaceCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new MaterialRefinerCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new MakeshiftTableCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new ISACategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new VoltSteamFurnaceCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new SteamGeneratorCategory(registration.getJeiHelpers().getGuiHelper()));
    }
    
    /**
     * Recipes come from two groups of sources. Lists read through the current client level are
     * added only when a level exists: the built-in brick furnace list, brick smelting JSON, five
     * vanilla types and the material refiner. Static lists from the category classes (makeshift
     * table, ISA, VoltSteam, steam generator) are added on every call. With no level loaded, the
     * brick furnace and material refiner categories stay empty.
     */
    @Override
    public void registerRecipes(@NotNull IRecipeRegistration registration) {
        // Recipes that need the recipe manager are only available with a loaded level
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            var manager = level.m_7465_();
            
            // Built-in brick furnace recipes
            registration.addRecipes(BrickFurnaceCategory.BRICK_FURNACE_TYPE, BrickFurnaceCategory.getAllRecipes());
          
              
              // Brick smelting recipes from the recipe manager, shown with a fixed value of 10
              List<BrickSmeltingRecipe> jsonRecipes = level.m_7465_().m_44013_(BrickSmeltingRecipe.Type.INSTANCE);
              // An empty result skips the call, so the type keeps only the built-in recipes added
              // above.
              if (!jsonRecipes.isEmpty()) {
                  // Each JSON recipe becomes a BrickFurnaceRecipeWrapper, so it shares one recipe
                  // class with the built-in list under BRICK_FURNACE_TYPE. The input is element 0
                  // of the array from m_43908_() on element 0 of m_7527_(), so other items that
                  // ingredient accepts are not shown, and an empty array throws here.
                  List<BrickFurnaceCategory.BrickFurnaceRecipeWrapper> allJsonWrappers = jsonRecipes.stream()
                      .map(recipe -> new BrickFurnaceCategory.BrickFurnaceRecipeWrapper(
                          recipe.m_7527_().get(0).m_43908_()[0],
                          recipe.m_8043_(level.m_9598_()),
                          10))
                      .toList();
                  registration.addRecipes(BrickFurnaceCategory.BRICK_FURNACE_TYPE, allJsonWrappers);
              }
          
              
              // Register vanilla recipes
              List<CraftingRecipe> craftingRecipe = manager.m_44013_(RecipeType.f_44107_);
              // The vanilla lists go under JEI's own RecipeTypes, so they appear in JEI's built-in
              // categories, where the catalysts registered below add this mod's blocks.
              registration.addRecipes(RecipeTypes.CRAFTING, craftingRecipe);
              List<SmeltingRecipe> smeltingRecipe = manager.m_44013_(RecipeType.f_44108_);
              registration.addRecipes(RecipeTypes.SMELTING, smeltingRecipe);
              List<BlastingRecipe> blastingRecipe = manager.m_44013_(RecipeType.f_44109_);
              registration.addRecipes(RecipeTypes.BLASTING, blastingRecipe);
              List<SmokingRecipe> smokingRecipe = manager.m_44013_(RecipeType.f_44110_);
              registration.addRecipes(RecipeTypes.SMOKING, smokingRecipe);
              List<CampfireCookingRecipe> campfireCookingRecipe = manager.m_44013_(RecipeType.f_44111_);
              registration.addRecipes(RecipeTypes.CAMPFIRE_COOKING, campfireCookingRecipe);
        }
        
        // Makeshift Table
        registration.addRecipes(MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE,MakeshiftTableCategory.getAllRecipes());
        // ISA
        registration.addRecipes(ISACategory.ISA_TYPE, ISACategory.getAllISARecipes());
        // VoltSteam Furnace
        registration.addRecipes(VoltSteamFurnaceCategory.VOLTSTEAM_TYPE, VoltSteamFurnaceCategory.getAllVoltSteamRecipes());
        // Material Refiner
        ClientLevel currentLevel = Minecraft.m_91087_().f_91073_;
        // The level is read again here. When it is null, the material refiner type gets no
        // recipes, and the static lists around it are unaffected.
        if (currentLevel != null) {
            List<MaterialRefinerRecipe> allRefinerRecipes = currentLevel.m_7465_().m_44013_(MaterialRefinerRecipe.Type.INSTANCE);
            registration.addRecipes(MaterialRefinerCategory.MATERIAL_REFINER_TYPE, allRefinerRecipes);
        }
        // Steam Generator
        registration.addRecipes(SteamGeneratorCategory.STEAM_GENERATOR_TYPE, SteamGeneratorCategory.getAllSteamGeneratorRecipes());
        
    
    }
    
    
    
    /**
     * Each click area is x, y, width and height in pixels, relative to that screen's GUI, and
     * opens JEI on the given type. For example, the brick furnace area covers x 23 to 38 and y 35
     * to 50. Moving an arrow in a screen texture needs the matching rectangle changed here.
     */
    @Override
    public void registerGuiHandlers(@NotNull IGuiHandlerRegistration registration) {
        // Brick furnace smelting area
        registration.addRecipeClickArea(BrickFurnaceScreen.class, 23, 35, 16, 16, 
                BrickFurnaceCategory.BRICK_FURNACE_TYPE);
        // Material refiner process arrow
        registration.addRecipeClickArea(MaterialRefinerScreen.class, 80, 35, 22, 15, 
                MaterialRefinerCategory.MATERIAL_REFINER_TYPE);
                // Makeshift Table
        registration.addRecipeClickArea(MakeshiftTableScreen.class, 75, 3, 16, 16,
                MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE);
    }
    
 
    
    /**
     * A catalyst is the item JEI lists as the machine for a type. Each block contributes an
     * ItemStack of itself. The brick furnace is attached to its own type and to the four vanilla
     * cooking types, and the makeshift table to its own type and to vanilla crafting, for 11
     * registrations in all.
     */
    @Override
    public void registerRecipeCatalysts(@NotNull IRecipeCatalystRegistration registration) {
        // Brick Furnace catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.BRICK_FURNACE.get()),
                BrickFurnaceCategory.BRICK_FURNACE_TYPE);

        // Material Refiner catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.MATERIAL_REFINER.get()),
                MaterialRefinerCategory.MATERIAL_REFINER_TYPE);
                // Makeshift Table catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.MAKESHIFT_TABLE.get()),
                MakeshiftTableCategory.MAKESHIFT_TABLE_TYPE);
                
        // Add Makeshift Table as a catalyst for vanilla crafting recipes
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.MAKESHIFT_TABLE.get()), 
                RecipeTypes.CRAFTING);
                
        // ISA catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()), ISACategory.ISA_TYPE);
        
        // VoltSteam Furnace catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.VOLTSTEAM_FURNACE.get()), VoltSteamFurnaceCategory.VOLTSTEAM_TYPE);

        // Steam Generator catalyst
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.STEAM_GENERATOR.get()), SteamGeneratorCategory.STEAM_GENERATOR_TYPE);

        // Brick furnace as catalyst for vanilla cooking recipes
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.BRICK_FURNACE.get()), RecipeTypes.SMELTING);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.BRICK_FURNACE.get()), RecipeTypes.BLASTING);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.BRICK_FURNACE.get()), RecipeTypes.SMOKING);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.BRICK_FURNACE.get()), RecipeTypes.CAMPFIRE_COOKING);

    }
}
