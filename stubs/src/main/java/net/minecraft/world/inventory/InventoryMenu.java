// Stand-in for Minecraft 1.20.1: not the real library; the player's own menu: 2x2 crafting, armor, main, hotbar and offhand slots.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class InventoryMenu extends AbstractContainerMenu {

    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        m_38897_(new Slot(resultSlots, 0, 154, 28) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // The real result slot takes remainders from the recipe, fires Forge's crafting
                // event and drops what the inventory can't hold; here each item's own remainder is
                // used and any extra goes straight to the inventory.
                for (int i = 0; i < craftSlots.m_6643_(); i++) {
                    ItemStack in = craftSlots.m_8020_(i);
                    if (!in.m_41619_()) {
                        ItemStack rest = in.m_41720_().getCraftingRemainingItem(in);
                        craftSlots.m_7407_(i, 1);
                        if (!rest.m_41619_()) {
                            if (craftSlots.m_8020_(i).m_41619_()) craftSlots.m_6836_(i, rest);
                            else player.m_150109_().m_150079_(rest);
                        }
                    }
                }
                m_6199_(craftSlots);
            }
        });
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 2; x++) {
                m_38897_(new Slot(craftSlots, x + y * 2, 98 + x * 18, 18 + y * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                // Any item fits these armor slots, and shift-click never auto-equips; the real
                // slots accept only items equippable there and hold back a curse-of-binding item
                // outside creative.
                @Override
                public int m_6641_() {
                    return 1;
                }
            });
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                m_38897_(new Slot(inventory, x + (y + 1) * 9, 8 + x * 18, 84 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            m_38897_(new Slot(inventory, x, 8 + x * 18, 142));
        }
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public void m_6199_(Container container) {
        Level level = owner.m_9236_();
        Optional<CraftingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level);
        resultSlots.m_6836_(0, recipe.map(r -> r.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_));
        super.m_6199_(container);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        resultSlots.m_6211_();
        if (!player.m_9236_().m_5776_()) {
            m_150411_(player, craftSlots);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index == 0) {
            if (!m_38903_(stack, 9, 45, true)) return ItemStack.f_41583_;
        } else if (index < 9) {
            if (!m_38903_(stack, 9, 45, false)) return ItemStack.f_41583_;
        } else if (index < 36) {
            if (!m_38903_(stack, 36, 45, false)) return ItemStack.f_41583_;
        } else if (index < 45) {
            if (!m_38903_(stack, 9, 36, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 9, 45, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        if (stack.m_41613_() == copy.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        return copy;
    }
}
