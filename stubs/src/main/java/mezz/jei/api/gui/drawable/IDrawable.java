// Stand-in for JEI: not the real library; a sized drawable; drawing is a no-op.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
