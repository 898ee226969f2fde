// Stand-in for Forge: not the real library; answers whether a referenced resource exists (always yes: the stand-in ships no assets).
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    /** Every referenced file counts as existing. */
    public boolean exists(ResourceLocation location, String folder) {
        return true;
    }
}
