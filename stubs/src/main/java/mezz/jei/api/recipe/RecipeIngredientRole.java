// Stand-in for JEI: not the real library; the roles a recipe slot can have.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT,
    CATALYST
}
