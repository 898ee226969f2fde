// Stand-in for Minecraft 1.20.1: not the real library; keeps the crafting book categories by name.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    public static final CookingBookCategory.ByName<CraftingBookCategory> f_244644_ = new CookingBookCategory.ByName<>(values());
    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    public String m_7912_() {
        return name;
    }
}
