/*
 * Links a player's inventory to the tin red container block entity's item handler for one menu.
 * The main constructor adds the 27 main-inventory slots, then the 9 hotbar slots, then one slot
 * per handler index, and both the shift-click transfer and the index constants depend on that
 * fixed order. The buffer constructor resolves the block entity from a position read off the
 * packet and delegates. The level saved in the constructor is used later, with the entity's
 * position, to decide whether the player may keep the menu open.
 */
package net.bravaren.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.TinRedContainerBlockEntity;
import net.bravaren.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the tin red container: 36 player slots first (menu 0-35), then the container's 36
 * slots as four rows of nine (menu 36-71).
 */
public class TinRedContainerMenu extends AbstractContainerMenu {
    /**
     * Public so other code holding the menu can reach the container entity; the same instance
     * supplies the position for the validity check.
     */
    public final TinRedContainerBlockEntity blockEntity;
    private final Level level;

    /**
     * Equals the 27 slots from addPlayerInventory plus the 9 from addPlayerHotbar, so it is both
     * the player slot count and the first container index.
     */
    private static final int VANILLA_SLOT_COUNT = 36;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_SLOT_COUNT;
    /**
     * Shift-click from the player side targets menu indices 36 up to, but not including, 36 +
     * SLOT_COUNT.
     */
    private static final int TE_INVENTORY_SLOT_COUNT = TinRedContainerBlockEntity.SLOT_COUNT;

    /**
     * Client-side constructor. The cast throws unless the entity at the written position is a
     * TinRedContainerBlockEntity.
     */
    public TinRedContainerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // The block position is read from the buffer and looked up in the player's own level.
        this(pContainerId, inv, (TinRedContainerBlockEntity) inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public TinRedContainerMenu(int pContainerId, Inventory inv, TinRedContainerBlockEntity entity) {
        super(ModMenuTypes.TIN_RED_CONTAINER_MENU.get(), pContainerId);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();

        // These two calls must run before the container slots are added, or menu indices 0-35
        // would no longer be the player's.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Four rows of nine at y 12, 30, 48 and 66, above the player inventory at y 93.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
            // If the entity exposes no item handler, this lambda never runs and the menu holds
            // only the 36 player slots.
            IItemHandler handler = capability;
            for (int row = 0; row < 4; ++row) {
                for (int col = 0; col < 9; ++col) {
                    // Handler index is col + row * 9, so row 2, col 3 is handler slot 21 drawn at
                    // x 62, y 48.
                    this.m_38897_(new SlotItemHandler(handler, col + row * 9, 8 + col * 18, 12 + row * 18));
                }
            }
        });
    }

    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        // Stays empty when the clicked slot holds nothing, which tells the caller no transfer
        // happened.
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // The copy keeps the original count so it can be compared with what is left after the
            // merge.
            itemstack = itemstack1.m_41777_();

            // Container slots fill the player inventory from the hotbar end; player slots fill the
            // container from its first slot.
            if (index >= TE_INVENTORY_FIRST_SLOT_INDEX) {
                // A failed merge returns empty at once, before the source slot is touched.
                if (!this.m_38903_(itemstack1, 0, VANILLA_SLOT_COUNT, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is set to the empty stack; otherwise the slot is only told
            // its contents changed.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If the count did not drop, nothing moved, and returning empty stops further transfer
            // attempts.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // Runs the slot's take handling with whatever stack remains in it.
            slot.m_142406_(playerIn, itemstack1);
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        // Passes the saved level and the entity's position, so the check is always against the
        // TIN_RED_CONTAINER block at that spot.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, ModBlocks.TIN_RED_CONTAINER.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Adding 9 skips inventory indices 0-8; i = 2, l = 8 gives index 35 at x 152, y
                // 129.
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 93 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0-8 sit at y 151, 22 pixels below the last main row at y 129.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 151));
        }
    }
}
