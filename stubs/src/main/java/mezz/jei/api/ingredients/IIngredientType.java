// Stand-in for JEI: not the real library; an ingredient kind.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
}
