// Stand-in for Forge: not the real library; answers whether a referenced resource exists (lenient: the stand-in ships no assets).
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final boolean enabled;

    /** Stand-in: a lenient helper (every referenced file counts as existing). */
    public ExistingFileHelper() {
        this(false);
    }

    /** Stand-in: when enabled, a resource must be on the class path under assets/ or data/. */
    public ExistingFileHelper(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether <ns>/<folder>/<path> (any extension) is on the class path under data/ or assets/; always true when disabled. */
    public boolean exists(ResourceLocation location, String folder) {
        if (!enabled) {
            return true;
        }
        ClassLoader loader = ExistingFileHelper.class.getClassLoader();
        String base = location.m_135827_() + "/" + folder + "/" + location.m_135815_();
        for (String root : new String[]{"assets/", "data/"}) {
            for (String ext : new String[]{".json", ".png", ""}) {
                if (loader.getResource(root + base + ext) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
