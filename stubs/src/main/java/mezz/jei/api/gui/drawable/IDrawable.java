// Stand-in for JEI: not the real library; something a category hands JEI to draw; the stand-in keeps nothing of it.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
