/*
 * Ammo pouch that stores a count from 0 to 48 in the stack's "ammo" tag and trades with 3.5mm
 * copper round stacks at one round per 8 stored units. Loading and unloading happen either from a
 * right-click with the pouch in one hand or from inventory clicks with either stack carried. The
 * item exists as a FULL and an EMPTY variant, and the stack in the player's hand is swapped for
 * the other variant as the count changes, keeping the same tag. The bar, the tooltip and the two
 * hooks that fill in a missing tag all treat a missing tag as 48 for FULL and 0 otherwise.
 */
package net.bravaren.item.custom;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.bravaren.item.ModItems;
import net.bravaren.sounds.ModSounds;

import org.jetbrains.annotations.Nullable;

public class CirclePocketAmmoItem extends Item {
    public static final String TAG_AMMO = "ammo";
    /**
     * Capacity in stored units; every load or unload moves 8 at a time, so a pouch holds at most
     * six rounds' worth.
     */
    public static final int MAX_AMMO = 48;
    public CirclePocketAmmoItem(Properties pProperties) {
        super(pProperties);
    }
    /**
     * The pouch comes from the used hand and the other hand is checked for rounds. The m_6144_
     * branch unloads, and otherwise a round in the other hand loads. The tag change and the
     * variant swap run on both sides, while the round given or taken and the sound happen only
     * where f_46443_ is false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack pocket = player.m_21120_(hand);
        ItemStack otherHand = (hand == InteractionHand.MAIN_HAND) ? player.m_21206_() : player.m_21205_();
        // Shift+Right-click: Unload ammo
        if (player.m_6144_()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            // With exactly 8 the count drops to 0, which triggers the swap to the EMPTY variant
            // below.
            if (ammo >= 8) {
                // Example: 24 stored becomes 16 and one round is handed back; with 5 stored this
                // branch is skipped.
                pocket.m_41784_().m_128405_(TAG_AMMO, ammo - 8);
                if (ammo - 8 == 0 && pocket.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get()) {
                    // Convert to empty pocket
                    ItemStack emptyStack = new ItemStack(ModItems.CIRCLE_POCKET_AMMO_EMPTY.get());
                    // The replacement takes over the old stack's tag, so the count of 0 stays on
                    // the EMPTY variant.
                    emptyStack.m_41751_(pocket.m_41783_());
                    player.m_21008_(hand, emptyStack);
                }
                // Give back 1 3.5mm ammo
                if (!world.f_46443_) {
                    ItemStack ammoStack = new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get());
                    player.m_150109_().m_150079_(ammoStack);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.AMMO_DROP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                return InteractionResultHolder.m_19092_(pocket, world.m_5776_());
            } else if (world.f_46443_) {
                // Only the side with f_46443_ true shows this refusal, and the pouch count is left
                // as it was.
                player.m_5661_(Component.m_237113_("§7You need at least 8 ammo in the pocket!"), true);
            }
        }
        // Right-click with 3.5mm ammo in other hand: Load ammo
        else if (otherHand.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            // Example: 40 stored leaves 8 of space and loads to 48; 44 stored leaves 4 of space
            // and is refused.
            int emptySpace = MAX_AMMO - ammo;
            if (emptySpace >= 8) {
                pocket.m_41784_().m_128405_(TAG_AMMO, ammo + 8);
                // A load from 0 ends at 8, which passes this check and turns an EMPTY pouch into
                // FULL with the same tag.
                if (ammo + 8 > 0 && pocket.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()) {
                    ItemStack fullStack = new ItemStack(ModItems.CIRCLE_POCKET_AMMO_FULL.get());
                    fullStack.m_41751_(pocket.m_41783_());
                    player.m_21008_(hand, fullStack);
                }
                // Consume ammo from the other hand
                if (!world.f_46443_) {
                    // One round is taken from the other hand for each 8 units added.
                    otherHand.m_41774_(1);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.AMMO_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                return InteractionResultHolder.m_19092_(pocket, world.m_5776_());
            } else if (world.f_46443_ && emptySpace < 8) {
                player.m_5661_(Component.m_237113_("§7You need at least 8 empty space in the pocket!"), true);
            }
        }
        // Reached when neither branch acts, for example a plain right-click with no rounds in the
        // other hand; the pouch is returned unchanged.
        return InteractionResultHolder.m_19098_(pocket);
    }

    /**
     * Inventory click with the pocket carried onto an ammo stack in slot. Returning true marks the
     * click as handled on both sides, but the stack and tag change only where f_46443_ is false.
     */
    @Override
    public boolean m_142207_(ItemStack pocket, Slot slot, ClickAction action, Player player) {
        ItemStack other = slot.m_7993_();
        Level level = player.m_9236_();
        if (other.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            int emptySpace = MAX_AMMO - ammo;

            // The m_41613_() > 0 check keeps an empty slot stack from feeding a load.
            if (emptySpace >= 8 && other.m_41613_() > 0) {
                // Order inside: the round is removed, then 8 is added, then the sound plays, and
                // last the variant check runs on the updated count.
                if (!level.f_46443_) {
                    other.m_41774_(1);
                    pocket.m_41784_().m_128405_(TAG_AMMO, ammo + 8);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.AMMO_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                    if (ammo + 8 > 0 && pocket.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()) {
                        ItemStack fullStack = new ItemStack(ModItems.CIRCLE_POCKET_AMMO_FULL.get());
                        fullStack.m_41751_(pocket.m_41783_());
                        // The swap only happens when the pouch is the same stack object held in
                        // the hand that m_7655_ reports; a pouch carried from an inventory slot
                        // keeps its item, and only its count changes.
                        if (player.m_21120_(player.m_7655_()) == pocket) {
                            player.m_21008_(player.m_7655_(), fullStack);
                        }
                    }
                }
                return true;
            } else if (level.f_46443_ && emptySpace < 8) {
                player.m_5661_(Component.m_237113_("§7You need at least 8 empty space in the pocket!"), true);
            }
        }
        return false;
    }

    /**
     * The reverse click, an ammo stack carried onto the pocket in slot, takes 8 out of the pocket
     * and adds a single round to the carried stack. It refuses when fewer than 8 are stored or the
     * stack is already at its m_41741_ limit.
     */
    @Override
    public boolean m_142305_(ItemStack pocket, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        Level level = player.m_9236_();
        if (other.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            // Example: with 16 stored and a carried stack of 10 that is below its m_41741_ limit,
            // the result is 8 stored and a stack of 11. A stack already at the limit is refused
            // with no message.
            if (ammo >= 8 && other.m_41613_() < other.m_41741_()) {
                if (!level.f_46443_) {
                    other.m_41769_(1);
                    pocket.m_41784_().m_128405_(TAG_AMMO, ammo - 8);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.AMMO_DROP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                    // Reaching exactly 0 is the only case that builds an EMPTY stack, and as above
                    // it is put in place only if the pouch is the stack in the m_7655_ hand.
                    if (ammo - 8 == 0 && pocket.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get()) {
                        ItemStack emptyStack = new ItemStack(ModItems.CIRCLE_POCKET_AMMO_EMPTY.get());
                        emptyStack.m_41751_(pocket.m_41783_());
                        if (player.m_21120_(player.m_7655_()) == pocket) {
                            player.m_21008_(player.m_7655_(), emptyStack);
                        }
                    }
                }
                return true;
            } else if (level.f_46443_ && ammo < 8) {
                player.m_5661_(Component.m_237113_("§7You need at least 8 ammo in the pocket!"), true);
            }
        }
        return false;
    }

    // Show durability bar for ammo
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    /**
     * Scales stored units to the range 0 to 13 with rounding: 24 stored gives 24*13/48 = 6.5,
     * which Math.round turns into 7, and 48 gives 13. A missing tag is read with the same default
     * the tooltip uses.
     */
    @Override
    public int m_142158_(ItemStack stack) {
        int ammo = stack.m_41782_() && stack.m_41783_().m_128441_(TAG_AMMO) ? stack.m_41784_().m_128451_(TAG_AMMO) :
                (stack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get() ? MAX_AMMO : 0);
        return Math.round((float) ammo * 13 / MAX_AMMO);
    }

    /**
     * The same value is returned for every stack, whatever its count.
     */
    @Override
    public int m_142159_(ItemStack stack) {
        return 0xBFFF;
    }

    /**
     * Writes the default count into a stack that has no ammo tag yet: 48 for the FULL variant and
     * 0 for any other. An existing tag, even one at 0, is left alone.
     */
    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        super.m_7836_(pStack, pLevel, pPlayer);
        if (!pStack.m_41782_() || !pStack.m_41783_().m_128441_(TAG_AMMO)) {
            if (pStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get()) {
                pStack.m_41784_().m_128405_(TAG_AMMO, MAX_AMMO);
            } else {
                pStack.m_41784_().m_128405_(TAG_AMMO, 0);
            }
        }
    }
    /**
     * Repeats the fill-in from m_7836_, so a stack that reaches either hook without a tag gets the
     * same default.
     */
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        if (!pStack.m_41782_() || !pStack.m_41783_().m_128441_(TAG_AMMO)) {
            if (pStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get()) {
                pStack.m_41784_().m_128405_(TAG_AMMO, MAX_AMMO);
            } else {
                pStack.m_41784_().m_128405_(TAG_AMMO, 0);
            }
        }
    }
    // Tooltip
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("§7Hold pocket in one hand, 3.5mm ammo in other"));
        pTooltipComponents.add(Component.m_237113_("§7Right-click to load 8 ammo, Shift+Right-click to unload 8 ammo as 3.5mm"));
        pTooltipComponents.add(Component.m_237113_("§7You need at least 8 ammo in the pocket!"));
        // Falls back the same way as the bar and the fill-in hooks, so a stack shown before its
        // tag exists reads 48/48 for FULL and 0/48 otherwise.
        int ammo = 0;
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_(TAG_AMMO)) {
            ammo = pStack.m_41784_().m_128451_(TAG_AMMO);
        } else if (pStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get()) {
            ammo = MAX_AMMO;
        }
        pTooltipComponents.add(Component.m_237113_("Ammo: " + ammo + "/" + MAX_AMMO).m_130938_(style -> style.m_178520_(0xAAAAAA)));
        // The superclass lines are appended after the custom lines, so they appear below the ammo
        // count.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
