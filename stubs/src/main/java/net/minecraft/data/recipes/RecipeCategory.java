// Stand-in for Minecraft 1.20.1: not the real library; the recipe book tab, naming the recipe advancement folder.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks"),
    DECORATIONS("decorations"),
    REDSTONE("redstone"),
    TOOLS("tools"),
    COMBAT("combat"),
    MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) {
        this.recipeFolderName = recipeFolderName;
    }

    /** getFolderName */
    public String m_247710_() {
        return recipeFolderName;
    }
}
