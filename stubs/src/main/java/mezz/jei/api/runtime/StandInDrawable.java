// Stand-in for JEI: not the real library; stand-in only: a drawable that keeps its texture area or its ingredient.
package mezz.jei.api.runtime;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.resources.ResourceLocation;

public record StandInDrawable(ResourceLocation texture, int u, int v, int width, int height, Object ingredient) implements IDrawable {
    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
