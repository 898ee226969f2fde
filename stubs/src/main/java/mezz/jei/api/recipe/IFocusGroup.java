// Stand-in for JEI: not the real library; the focus passed to setRecipe; the stand-in has no focus.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
