/*
 * Shows makeshift table work in JEI, where a tool applied to an input item a number of times
 * yields an output. Recipes are RecipeWrapper objects of two shapes: single-step
 * HammerRecipeWrapper and MultiStageRecipeWrapper. setRecipe places the slots and draw writes the
 * text; both pick the layout with instanceof and share the same x positions, so text lines up with
 * the slots. The static builders produce the lists that JeiPlugin registers under
 * MAKESHIFT_TABLE_TYPE.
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
import net.minecraft.world.item.ItemStack;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class MakeshiftTableCategory implements IRecipeCategory<MakeshiftTableCategory.RecipeWrapper> {
    /**
     * This key is shared with JeiPlugin for recipes, the click area and catalysts. Passing
     * RecipeWrapper.class lets the type accept both wrapper classes.
     */
    public static final RecipeType<RecipeWrapper> MAKESHIFT_TABLE_TYPE = 
            RecipeType.create("bravaren", "makeshift_table", RecipeWrapper.class);

    private final IDrawable background;
    private final IDrawable icon;

    public MakeshiftTableCategory(IGuiHelper guiHelper) {
        // The background is the 176 by 85 region at the texture's top-left corner, and every slot
        // and text coordinate below is relative to it. For example, the output slot at x=153 plus
        // a 16-pixel item ends at 169, inside the width.
        this.background = guiHelper.createDrawable(
                ResourceLocation.fromNamespaceAndPath("bravaren", "textures/gui/makeshift_table_gui.png"), 
                0, 0, 176, 85);
        // The icon is drawn from the block's item stack, so no separate icon texture is needed.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, 
                new ItemStack(ModBlocks.MAKESHIFT_TABLE.get()));
    }

    @Override
    public @NotNull RecipeType<RecipeWrapper> getRecipeType() {
        return MAKESHIFT_TABLE_TYPE;
    }

    @Override
    public @NotNull Component getTitle() {
        return Component.m_237115_("jei.bravaren.makeshift_table");
    }

    @Override
    public @NotNull IDrawable getBackground() {
        return this.background;
    }

    @Override
    public @NotNull IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull RecipeWrapper recipe, @NotNull IFocusGroup focuses) {
        // Hammer recipes use one row at y=54 with the tool, input and output at x 96, 125 and 153.
        // The tool takes the CATALYST role rather than INPUT. A RecipeWrapper of any other class
        // gets no slots.
        if (recipe instanceof HammerRecipeWrapper) {
            HammerRecipeWrapper hammerRecipe = (HammerRecipeWrapper) recipe;
            
            // Tool (catalyst)
            builder.addSlot(RecipeIngredientRole.CATALYST, 96, 54)
                    .addItemStack(hammerRecipe.getTool());
            
            // Input
            builder.addSlot(RecipeIngredientRole.INPUT, 125, 54)
                    .addItemStack(hammerRecipe.getInput());
            
            // Output
            builder.addSlot(RecipeIngredientRole.OUTPUT, 153, 54)
                    .addItemStack(hammerRecipe.getOutput());
        } else if (recipe instanceof MultiStageRecipeWrapper) {
            MultiStageRecipeWrapper multiStageRecipe = (MultiStageRecipeWrapper) recipe;
            
            // Stage i sits at x = startX + (i+1)*spacing, one column right of the input at x=20.
            // For example, stage 1's tool is at (50,54) and its result is 20 pixels higher at
            // (50,34). Four stages reach x=140 inside the 176-pixel background, and each further
            // stage moves 30 pixels right. draw uses the same 20 and 30 so its labels match.
            int startX = 20;
            int y = 54;
            int spacing = 30;
            
            // Input
            builder.addSlot(RecipeIngredientRole.INPUT, startX, y)
                    .addItemStack(multiStageRecipe.getInput());
            
            // Show stages
            for (int i = 0; i < multiStageRecipe.getStages().size(); i++) {
                MultiStageRecipeWrapper.Stage stage = multiStageRecipe.getStages().get(i);
                int x = startX + (i + 1) * spacing;
                
                // Tool (catalyst)
                builder.addSlot(RecipeIngredientRole.CATALYST, x, y)
                        .addItemStack(stage.getTool());
                
                // Result
                builder.addSlot(RecipeIngredientRole.OUTPUT, x, y - 20)
                        .addItemStack(stage.getResult());
            }
        }
    }

    @Override
    public void draw(@NotNull RecipeWrapper recipe, @NotNull IRecipeSlotsView recipeSlotsView, 
                     @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Draw recipe information
        if (recipe instanceof HammerRecipeWrapper) {
            HammerRecipeWrapper hammerRecipe = (HammerRecipeWrapper) recipe;
            
            // Display a note about interactivity
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                    "Crafting is interactive", 96, 20, 0xFFFFFF);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                    "Here shown as example", 96, 30, 0xFFFFFF);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                    "Hits: " + hammerRecipe.getRequiredHits(), 96, 40, 0xFFFFFF);
        } else if (recipe instanceof MultiStageRecipeWrapper) {
            MultiStageRecipeWrapper multiStageRecipe = (MultiStageRecipeWrapper) recipe;
            
            // Show a note for multi-stage recipes
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                    "Multi-stage crafting", 20, 20, 0xFFFFFF);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                    "Follow stages in order", 20, 30, 0xFFFFFF);
            
            // Show hits required for each stage
            int startX = 20;
            int spacing = 30;
            
            for (int i = 0; i < multiStageRecipe.getStages().size(); i++) {
                MultiStageRecipeWrapper.Stage stage = multiStageRecipe.getStages().get(i);
                int x = startX + (i + 1) * spacing;
                
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, 
                        "Stage " + (i + 1) + ": " + stage.getHits() + " hits", 
                        x - 10, 10, 0xFFFFFF);
            }
        }
    }

    /**
     * Returns a new mutable list holding the hammer recipes in the order getHammerRecipes builds
     * them.
     */
    public static List<RecipeWrapper> getAllRecipes() {
        List<RecipeWrapper> recipes = new ArrayList<>();
        
        // Add hammer recipes
        recipes.addAll(getHammerRecipes());
        
        return recipes;
    }

    /**
     * Each entry is input, tool, output and hits, and every call builds new ItemStacks. The same
     * input can appear with several tools, and the tool decides the result. For example, a small
     * copper plate gives COPPER_F with the table hammer, copper scraps with the screwdriver and a
     * copper bolt with the wire cutter. Hit counts here follow the material: 4 for tin, 6 for
     * copper, iron and flint, and 8 for toughened copper.
     */
    public static List<HammerRecipeWrapper> getHammerRecipes() {
        List<HammerRecipeWrapper> recipes = new ArrayList<>();
        
        // Basic hammer recipes
        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.HOT_TIN_INGOT.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.SMALL_TIN_PLATE.get()),
                4
        ));
        
        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.HOT_COPPER_INGOT.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.SMALL_COPPER_PLATE.get()),
                6
        ));
        
        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.HOT_IRON_INGOT.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.SMALL_IRON_PLATE.get()),
                6
        ));
        
        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.HOT_TOUGHENED_COPPER.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()),
                8
        ));

        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.HOT_FLINT.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.CRACKED_FLINT.get()),
                6
        ));
        
        recipes.add(new HammerRecipeWrapper(
                new ItemStack(ModItems.SMALL_COPPER_PLATE.get()),
                new ItemStack(ModItems.TABLE_HAMMER.get()),
                new ItemStack(ModItems.COPPER_F.get()),
                6
        ));
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_COPPER_PLATE.get()),
            new ItemStack(ModItems.SCREWDRIVER.get()),
            new ItemStack(ModItems.COPPER_SCRAPS.get()),
            6
        ));
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.HOT_COPPER_INGOT.get()),
            new ItemStack(ModItems.WIRE_CUTTER.get()),
            new ItemStack(ModItems.FEW_COPPER_WIRES.get()),
            6
        ));

        // Wire cutter bolt recipes
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_TIN_PLATE.get()),
            new ItemStack(ModItems.WIRE_CUTTER.get()),
            new ItemStack(ModItems.TIN_BOLT.get()),
            4
        ));
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_COPPER_PLATE.get()),
            new ItemStack(ModItems.WIRE_CUTTER.get()),
            new ItemStack(ModItems.COPPER_BOLT.get()),
            6
        ));
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_IRON_PLATE.get()),
            new ItemStack(ModItems.WIRE_CUTTER.get()),
            new ItemStack(ModItems.IRON_BOLT.get()),
            6
        ));
        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()),
            new ItemStack(ModItems.WIRE_CUTTER.get()),
            new ItemStack(ModItems.TOUGHENED_COPPER_BOLT.get()),
            8
        ));

        recipes.add(new HammerRecipeWrapper(
            new ItemStack(ModItems.SMALL_TIN_PLATE.get()),
            new ItemStack(ModItems.SCREWDRIVER.get()),
            new ItemStack(ModItems.TIN_BARREL_FRAME.get()),
            4
        ));
        
        return recipes;
    }

    /**
     * The stages are held in List.of, so they cannot be changed. The single recipe has one stage
     * in which 4 table hammer hits turn toughened copper into refined copper scraps.
     */
    public static List<MultiStageRecipeWrapper> getMultiStageRecipes() {
        List<MultiStageRecipeWrapper> recipes = new ArrayList<>();
        
        recipes.add(new MultiStageRecipeWrapper(
                new ItemStack(ModItems.TOUGHENED_COPPER.get()),
                List.of(
                        new MultiStageRecipeWrapper.Stage(
                                new ItemStack(ModItems.TABLE_HAMMER.get()),
                                4,
                                new ItemStack(ModItems.REFINED_COPPER_SCRAPS.get())
                        )
                )
        ));
        
        return recipes;
    }

    /**
     * This marker interface has no methods. It lets one category type hold both wrapper classes.
     * setRecipe and draw add nothing for an implementation other than the two below.
     */
    public static interface RecipeWrapper {
    }

    /**
     * One tool step. The stacks are kept as passed and the getters return those same instances.
     * Nothing here checks requiredHits, which only feeds the Hits line in draw.
     */
    public static class HammerRecipeWrapper implements RecipeWrapper {
        private final ItemStack
                input;
        private final ItemStack
                tool;
        private final ItemStack
                output;
        private final int
                requiredHits;

        public HammerRecipeWrapper(ItemStack input, ItemStack tool, ItemStack output, int requiredHits) {
            this.input = input;
            this.tool = tool;
            this.output = output;
            this.requiredHits = requiredHits;
        }

        public ItemStack getInput() {
            return
                    this.input;
        }

        public ItemStack getTool() {
            return
                    this.tool;
        }

        public ItemStack getOutput() {
            return
                    this.output;
        }

        public int getRequiredHits() {
            return
                    this.requiredHits;
        }
    }

    /**
     * Stage order is list order: index i gives both the column and the "Stage i+1" label in
     * setRecipe and draw. The list is kept as passed, not copied.
     */
    public static class MultiStageRecipeWrapper implements RecipeWrapper {
        private final ItemStack
                input;
        private final List<Stage> stages;

        public MultiStageRecipeWrapper(ItemStack input, List<Stage> stages) {
            this.input = input;
            this.stages = stages;
        }

        public ItemStack getInput() {
            return
                    this.input;
        }

        public List<Stage> getStages() {
            return
                    this.stages;
        }

        /**
         * One step of a multi-stage recipe: the tool used, the hit count draw reports for it, and
         * the item it yields, shown 20 pixels above the tool slot.
         */
        public static class Stage {
            private final ItemStack
                    tool;
            private final int
                    hits;
            private final ItemStack
                    result;

            public Stage(ItemStack tool, int hits, ItemStack result) {
                this.tool = tool;
                this.hits = hits;
                this.result = result;
            }

            public ItemStack getTool() {
                return
                        this.tool;
            }

            public int getHits() {
                return
                        this.hits;
            }

            public ItemStack getResult() {
                return
                        this.result;
            }
        }
    }
}
