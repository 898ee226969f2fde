// Stand-in for JEI: not the real library; the laid-out slots handed to draw.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
