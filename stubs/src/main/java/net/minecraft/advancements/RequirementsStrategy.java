// Stand-in for Minecraft 1.20.1: not the real library; how criteria combine into requirement groups.
package net.minecraft.advancements;

import java.util.Collection;

public interface RequirementsStrategy {
    /** AND: every criterion in its own group. */
    RequirementsStrategy f_15978_ = criteria -> {
        String[][] out = new String[criteria.size()][];
        int i = 0;
        for (String c : criteria) {
            out[i++] = new String[]{c};
        }
        return out;
    };
    /** OR: one group holding every criterion. */
    RequirementsStrategy f_15979_ = criteria -> new String[][]{criteria.toArray(new String[0])};

    String[][] m_15985_(Collection<String> criteria);
}
