/*
 * Defines five tool tiers and registers each one with Forge's TierSortingRegistry as its field
 * initializes, giving it a bravaren id and one tier to sort after. Fields initialize in textual
 * order, so a tier can name an earlier one in its after list. Repair ingredients are suppliers, so
 * items are looked up only when an ingredient is requested.
 */
package net.bravaren.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;
import net.bravaren.util.ModTags;

public class ModToolTiers {
    /**
     * The ForgeTier arguments are level, uses, speed, attack bonus, enchantability, block tag and
     * repair ingredient. Because the ingredient is a supplier, ModItems.Bravaren is read only
     * after items exist.
     */
    public static final Tier BRAVAREN = TierSortingRegistry.registerTier(
            new ForgeTier(4, 1500, 10f, 7f, 20,
                    ModTags.Blocks.NEEDS_BRAVAREN_TOOL,
                    () -> Ingredient.m_43929_(ModItems.Bravaren.get())),
            new ResourceLocation("bravaren:bravaren"),
            List.of(Tiers.NETHERITE), List.of());

    /**
     * BRICK has level 1 and 131 uses and sorts after Tiers.STONE. Its repair ingredient is a
     * single base-game item.
     */
    public static final Tier BRICK = TierSortingRegistry.registerTier(
            new ForgeTier(1, 131, 4f, 1f, 5,
                    ModTags.Blocks.NEEDS_BRICK_TOOL,
                    () -> Ingredient.m_43929_(Items.f_42460_)),
            new ResourceLocation("bravaren:brick"),
            List.of(Tiers.STONE), List.of());

    /**
     * UPGRADED_BRICK raises BRICK to level 2 and 250 uses and sorts after Tiers.IRON. Its repair
     * ingredient accepts either of two items.
     */
    public static final Tier UPGRADED_BRICK = TierSortingRegistry.registerTier(
            new ForgeTier(2, 250, 6f, 2f, 14,
                    ModTags.Blocks.NEEDS_UPGRADED_BRICK_TOOL,
                    () -> Ingredient.m_43929_(Items.f_42460_, Items.f_42454_)),
            new ResourceLocation("bravaren:upgraded_brick"),
            List.of(Tiers.IRON), List.of());


    /**
     * IRON_HAMMER has attack bonus 0f, the lowest of the five tiers.
     */
    public static final Tier IRON_HAMMER = TierSortingRegistry.registerTier(
            new ForgeTier(2, 256, 4f, 0f, 5,
                    ModTags.Blocks.NEEDS_IRON_HAMMER_TOOL,
                    () -> Ingredient.m_43929_(Items.f_42416_)),
            new ResourceLocation("bravaren:iron_hammer"),
            List.of(Tiers.IRON), List.of());

    /**
     * UPGRADED_IRON has the same level 2 as IRON_HAMMER, and its place is set by naming
     * IRON_HAMMER in its after list. That works only because IRON_HAMMER is declared above: if it
     * were moved below, the field would still be null here and List.of would throw
     * NullPointerException during class initialization.
     */
    public static final Tier UPGRADED_IRON = TierSortingRegistry.registerTier(
            new ForgeTier(2, 384, 5.5f, 2.5f, 7,
                    ModTags.Blocks.NEEDS_UPGRADED_IRON_TOOL,
                    () -> Ingredient.m_43929_(Items.f_42416_, Items.f_42454_)),
            new ResourceLocation("bravaren:upgraded_iron"),
            List.of(IRON_HAMMER), List.of());
}
