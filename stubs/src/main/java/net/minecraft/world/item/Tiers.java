// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla tiers' numbers and repair items.
package net.minecraft.world.item;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
    WOOD(0, 59, 2.0F, 0.0F, 15, () -> Ingredient.m_204132_(ItemTags.f_13168_)),
    STONE(1, 131, 4.0F, 1.0F, 5, () -> Ingredient.m_43929_(Items.f_42594_)),
    IRON(2, 250, 6.0F, 2.0F, 14, () -> Ingredient.m_43929_(Items.f_42416_)),
    DIAMOND(3, 1561, 8.0F, 3.0F, 10, () -> Ingredient.m_43929_(Items.f_42415_)),
    GOLD(0, 32, 12.0F, 0.0F, 22, () -> Ingredient.m_43929_(Items.f_42417_)),
    NETHERITE(4, 2031, 9.0F, 4.0F, 15, () -> Ingredient.m_43929_(Items.f_42418_));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;
    private Ingredient repair;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        if (repair == null) repair = repairIngredient.get();
        return repair;
    }

    @Nullable
    @Override
    public TagKey<Block> getTag() {
        switch (this) {
            case STONE:
                return BlockTags.f_144286_;
            case IRON:
                return BlockTags.f_144285_;
            case DIAMOND:
                return BlockTags.f_144284_;
            default:
                // Wood, gold and netherite get null here; Forge's Tiers gives them Forge's own
                // needs-tool block tags.
                return null;
        }
    }
}
