// Stand-in for Minecraft 1.20.1: not the real library; the vanilla rarities and Forge's custom ones, as plain values.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = new Rarity();
    public static final Rarity UNCOMMON = new Rarity();
    public static final Rarity RARE = new Rarity();
    public static final Rarity EPIC = new Rarity();

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity();
    }
}
