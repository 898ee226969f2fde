// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla rarities, their colour and Forge's custom ones.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = new Rarity("COMMON", ChatFormatting.WHITE, null);
    public static final Rarity UNCOMMON = new Rarity("UNCOMMON", ChatFormatting.YELLOW, null);
    public static final Rarity RARE = new Rarity("RARE", ChatFormatting.AQUA, null);
    public static final Rarity EPIC = new Rarity("EPIC", ChatFormatting.LIGHT_PURPLE, null);

    public final ChatFormatting f_43022_;
    private final String name;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(String name, ChatFormatting color, UnaryOperator<Style> styleModifier) {
        this.name = name;
        this.f_43022_ = color;
        this.styleModifier = styleModifier != null ? styleModifier : UnaryOperator.identity();
    }

    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(name, color, null);
    }

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity(name, ChatFormatting.WHITE, styleModifier);
    }

    public UnaryOperator<Style> getStyleModifier() {
        return styleModifier;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
