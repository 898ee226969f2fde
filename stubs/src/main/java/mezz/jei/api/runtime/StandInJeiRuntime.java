// Stand-in for JEI: not the real library; stand-in only: runs one plugin's registration in JEI's order and keeps what it registered.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Runs one plugin's category, recipe, catalyst and GUI-handler registration and keeps what each
 * call adds, with recipes and catalysts grouped per recipe type in insertion order, so the results
 * can be read back or laid out afterwards.
 */
public final class StandInJeiRuntime {
    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {
    }

    /**
     * Drawables here are empty and draw nothing for any region or ingredient, unlike JEI's, which
     * render them.
     */
    public static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        @Override
        public IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
            return new IDrawable() {
            };
        }

        @Override
        public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            return new IDrawable() {
            };
        }
    };
    public static final IJeiHelpers JEI_HELPERS = () -> GUI_HELPER;
    public static final IFocusGroup NO_FOCUS = new IFocusGroup() {
    };

    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<ClickArea> clickAreas = new ArrayList<>();

    private StandInJeiRuntime() {
    }

    /** Calls the plugin's register methods in JEI's order and keeps what they register. */
    public static StandInJeiRuntime run(IModPlugin plugin) {
        StandInJeiRuntime rt = new StandInJeiRuntime();
        // Only these four register methods run; JEI also calls others on a plugin, such as
        // registerItemSubtypes and onRuntimeAvailable.
        plugin.registerCategories(new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                rt.categories.addAll(Arrays.asList(recipeCategories));
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return JEI_HELPERS;
            }
        });
        plugin.registerRecipes(new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
                rt.recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
            }
        });
        plugin.registerRecipeCatalysts((stack, types) -> {
            for (RecipeType<?> type : types) {
                rt.catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(stack);
            }
        });
        plugin.registerGuiHandlers(new IGuiHandlerRegistration() {
            @Override
            public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y, int width, int height, RecipeType<?>... types) {
                rt.clickAreas.add(new ClickArea(screenClass, x, y, width, height, List.of(types)));
            }
        });
        return rt;
    }

    public List<IRecipeCategory<?>> getCategories() {
        return categories;
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        for (IRecipeCategory<?> c : categories) {
            if (c.getRecipeType().equals(type)) {
                return (IRecipeCategory<T>) c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    public List<ItemStack> getCatalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    public List<ClickArea> getClickAreas() {
        return clickAreas;
    }

    public int getRecipeCount() {
        return recipes.values().stream().mapToInt(List::size).sum();
    }

    public int getCatalystCount() {
        return catalysts.values().stream().mapToInt(List::size).sum();
    }

    /** Lets the category lay out its slots for one recipe, as JEI does when it shows the recipe. */
    public static <T> StandInRecipeLayout layout(IRecipeCategory<T> category, T recipe) {
        StandInRecipeLayout layout = new StandInRecipeLayout();
        category.setRecipe(layout, recipe, NO_FOCUS);
        return layout;
    }

    /** Lays out the recipe, then calls the category's draw with the given graphics; returns the layout. */
    public static <T> StandInRecipeLayout layoutAndDraw(IRecipeCategory<T> category, T recipe, GuiGraphics graphics, double mouseX, double mouseY) {
        StandInRecipeLayout layout = layout(category, recipe);
        category.draw(recipe, layout, graphics, mouseX, mouseY);
        return layout;
    }
}
