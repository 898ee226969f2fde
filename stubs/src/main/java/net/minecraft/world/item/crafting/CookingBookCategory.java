// Stand-in for Minecraft 1.20.1: not the real library; keeps the cooking book categories by name.
package net.minecraft.world.item.crafting;

import javax.annotation.Nullable;

public enum CookingBookCategory {
    FOOD("food"),
    BLOCKS("blocks"),
    MISC("misc");

    public static final ByName<CookingBookCategory> f_244271_ = new ByName<>(values());
    private final String name;

    CookingBookCategory(String name) {
        this.name = name;
    }

    public String m_7912_() {
        return name;
    }

    /** Looks an enum constant up by its lower-case serialized name. */
    public static final class ByName<E extends Enum<E>> {
        private final E[] values;

        ByName(E[] values) {
            this.values = values;
        }

        @Nullable
        public E m_262792_(@Nullable String name, E fallback) {
            if (name != null) {
                for (E e : values) {
                    if (e.name().equalsIgnoreCase(name)) return e;
                }
            }
            return fallback;
        }

    }
}
