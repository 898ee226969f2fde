/*
 * Keeps an ammo count in the stack's tag under the "ammo" key and trades it with 7mm copper round
 * items, always 8 pocket ammo for one round item. The shown paths keep the count between 0 and
 * MAX_AMMO and move it only in steps of 8. Ammo moves through the hand handler m_7203_, where
 * m_6144_ picks unloading, and through two inventory-click handlers. Each path swaps the stack
 * between the full and empty pocket items as the count leaves or reaches zero, copying the tag
 * across. A stack without the key counts as MAX_AMMO if it is the full item and 0 otherwise, both
 * when read and when m_7836_ or m_6883_ initialise it.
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

public class RifleAmmoPocketItem extends Item {
    public static final String TAG_AMMO = "ammo";
    /**
     * Loading needs at least 8 free, so a pocket at 24 can load to 32 but one at 28 is refused.
     */
    public static final int MAX_AMMO = 32;

    public RifleAmmoPocketItem(Properties properties) {
        super(properties);
    }

    /**
     * Unloads when m_6144_ is true; otherwise it loads, but only if the opposite hand holds a 7mm
     * round.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack pocket = player.m_21120_(hand);
        // The opposite hand is m_21206_ when the pocket is in the main hand and m_21205_
        // otherwise.
        ItemStack otherHand = (hand == InteractionHand.MAIN_HAND) ? player.m_21206_() : player.m_21205_();

        // Shift + Right-click: Unload 8 ammo from pocket to inventory as 7mm
        if (player.m_6144_()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            if (ammo >= 8) {
                // The count is written whatever world.f_46443_ is, while the round item and the
                // sound are only produced when it is false.
                pocket.m_41784_().m_128405_(TAG_AMMO, ammo - 8);
                // The item is replaced only at exactly zero and only for the full item: unloading
                // 8 to 0 swaps to the empty pocket, while 16 to 8 keeps the full one.
                if (ammo - 8 == 0 && pocket.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                    ItemStack emptyPocket = new ItemStack(ModItems.RIFLE_AMMO_POCKET_EMPTY.get());
                    // Copying the tag carries the new count of 0 onto the replacement stack.
                    emptyPocket.m_41751_(pocket.m_41783_());
                    player.m_21008_(hand, emptyPocket);
                }
                if (!world.f_46443_) {
                    ItemStack ammoStack = new ItemStack(ModItems.AMMO_7MM_COPPER_ROUND.get());
                    player.m_150109_().m_150079_(ammoStack);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.AMMO_DROP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                // The holder carries the stack that was in the hand on entry, even when that hand
                // was just given a replacement.
                return InteractionResultHolder.m_19092_(pocket, world.m_5776_());
            } else {
                if (world.f_46443_) {
                    // Shown only when world.f_46443_ is true, for a pocket holding fewer than 8.
                    player.m_5661_(Component.m_237113_("§7Pocket'ta en az 8 mermi olmalı!"), true);
                }
            }
        } else {
            // Right-click while holding 7mm round in the other hand: Load 8 ammo
            if (otherHand.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get()) {
                int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
                int emptySpace = MAX_AMMO - ammo;
                // Example: 16 stored leaves 16 free, so the pocket goes to 24; 28 stored leaves 4,
                // so the load is refused.
                if (emptySpace >= 8) {
                    pocket.m_41784_().m_128405_(TAG_AMMO, ammo + 8);
                    // An empty-item pocket becomes the full item on its first load, for example
                    // from 0 to 8.
                    if (ammo + 8 > 0 && pocket.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                        ItemStack fullPocket = new ItemStack(ModItems.RIFLE_AMMO_POCKET_FULL.get());
                        fullPocket.m_41751_(pocket.m_41783_());
                        player.m_21008_(hand, fullPocket);
                    }
                    if (!world.f_46443_) {
                        // One round item from the other hand pays for the 8 ammo added above.
                        otherHand.m_41774_(1);
                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.AMMO_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                    return InteractionResultHolder.m_19092_(pocket, world.m_5776_());
                } else {
                    if (world.f_46443_ && emptySpace < 8) {
                        player.m_5661_(Component.m_237113_("§7En az 8 mermilik boş yer olmalı!"), true);
                    }
                }
            }
        }
        // Every refused or non-matching case ends here with the unchanged pocket.
        return InteractionResultHolder.m_19098_(pocket);
    }

    /**
     * Scans the player's inventory slots in index order and returns the first slot holding a 7mm
     * round with a count above zero, or -1 if there is none.
     */
    private int findAmmoSlot(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get() && stack.m_41613_() > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true for every stack.
     */
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    /**
     * Inventory click with the pocket carried onto otherStack in slot: loads 8 into the pocket for
     * one item taken from otherStack. Refused when fewer than 8 slots are free or otherStack is
     * empty.
     */
    @Override
    public boolean m_142207_(ItemStack pocket, Slot slot, ClickAction action, Player player) {
        ItemStack otherStack = slot.m_7993_();
        Level world = player.m_9236_();
        if (otherStack.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            int emptySpace = MAX_AMMO - ammo;
            // Both 8 free spaces and at least one round in the slot are needed.
            if (emptySpace >= 8 && otherStack.m_41613_() > 0) {
                // All changes happen only when world.f_46443_ is false, yet true is returned on
                // both sides, so the click counts as handled either way.
                if (!world.f_46443_) {
                    otherStack.m_41774_(1);
                    pocket.m_41784_().m_128405_(TAG_AMMO, ammo + 8);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.AMMO_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    if (ammo + 8 > 0 && pocket.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                        ItemStack fullPocket = new ItemStack(ModItems.RIFLE_AMMO_POCKET_FULL.get());
                        fullPocket.m_41751_(pocket.m_41783_());
                        // The swap happens only when the stack in the m_7655_ hand is this exact
                        // pocket object, compared by reference; otherwise the count still rises
                        // but the item stays the empty variant.
                        if (player.m_21120_(player.m_7655_()) == pocket) {
                            player.m_21008_(player.m_7655_(), fullPocket);
                        }
                    }
                }
                return true;
            } else {
                if (world.f_46443_ && emptySpace < 8) {
                    player.m_5661_(Component.m_237113_("§7En az 8 mermilik boş yer olmalı!"), true);
                }
            }
        }
        return false;
    }

    /**
     * Inventory click with otherStack carried onto the pocket in slot: unloads 8 from the pocket
     * as one more round on otherStack. Refused when the pocket holds under 8 or otherStack already
     * has its m_41741_ count.
     */
    @Override
    public boolean m_142305_(ItemStack pocket, ItemStack otherStack, Slot slot, ClickAction action, Player player, SlotAccess access) {
        Level world = player.m_9236_();
        if (otherStack.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get()) {
            int ammo = pocket.m_41784_().m_128451_(TAG_AMMO);
            // Needs 8 stored and room on the carried stack, so a stack already at its m_41741_
            // count blocks the unload.
            if (ammo >= 8 && otherStack.m_41613_() < otherStack.m_41741_()) {
                if (!world.f_46443_) {
                    otherStack.m_41769_(1);
                    pocket.m_41784_().m_128405_(TAG_AMMO, ammo - 8);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.AMMO_DROP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    // The same exactly-zero rule as the hand path, and the swap again depends on
                    // the pocket being the exact stack in the m_7655_ hand.
                    if (ammo - 8 == 0 && pocket.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                        ItemStack emptyPocket = new ItemStack(ModItems.RIFLE_AMMO_POCKET_EMPTY.get());
                        emptyPocket.m_41751_(pocket.m_41783_());
                        if (player.m_21120_(player.m_7655_()) == pocket) {
                            player.m_21008_(player.m_7655_(), emptyPocket);
                        }
                    }
                }
                return true;
            } else {
                // The message appears only for a pocket holding under 8, not for a carried stack
                // that is already full.
                if (world.f_46443_ && ammo < 8) {
                    player.m_5661_(Component.m_237113_("§7You need at least 8 ammo in the pocket!"), true);
                }
            }
        }
        return false;
    }

    @Override
    public int m_142158_(ItemStack pStack) {
        // Uses the same fallback as the tooltip: the stored key if present, else MAX_AMMO for the
        // full item and 0 for any other.
        int ammo = 0;
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_(TAG_AMMO)) {
            ammo = pStack.m_41784_().m_128451_(TAG_AMMO);
        } else if (pStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
            ammo = MAX_AMMO;
        }
        // Scales the count to 0..13 with rounding: 8 gives 3.25 and so 3, 16 gives 6.5 and so 7,
        // 24 gives 9.75 and so 10, and 32 gives 13.
        return Math.round(13.0F * ammo / MAX_AMMO);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return 0xFFA500;
    }

    @Override
    public void m_7836_(ItemStack stack, Level world, Player player) {
        super.m_7836_(stack, world, player);
        // Writes only when the tag or key is missing, so an existing count is never overwritten;
        // m_6883_ repeats this check.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(TAG_AMMO)) {
            if (stack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                stack.m_41784_().m_128405_(TAG_AMMO, MAX_AMMO);
            } else {
                stack.m_41784_().m_128405_(TAG_AMMO, 0);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, world, entity, slot, selected);
        // Initialize NBT on first use if not set by recipe
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(TAG_AMMO)) {
            if (stack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                stack.m_41784_().m_128405_(TAG_AMMO, MAX_AMMO);
            } else {
                stack.m_41784_().m_128405_(TAG_AMMO, 0);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§7Hold pocket in one hand, 7mm ammo in other"));
        tooltip.add(Component.m_237113_("§7Right-click to load 8 ammo, Shift+Right-click to unload 8 ammo as 7mm"));
        tooltip.add(Component.m_237113_("§7You need at least 8 ammo in the pocket!"));
        // Extra lines come before the ones from super, which is called last.
        int ammo = 0;
        if (stack.m_41782_() && stack.m_41783_().m_128441_(TAG_AMMO)) {
            ammo = stack.m_41784_().m_128451_(TAG_AMMO);
        } else if (stack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
            ammo = MAX_AMMO;
        }
        tooltip.add(Component.m_237113_("Ammo: " + ammo + "/" + MAX_AMMO)
                .m_130938_(style -> style.m_178520_(0xAAAAAA)));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
