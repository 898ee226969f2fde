/*
 * Builds the crafting table's menu with thirty-six player slots at menu indices 0-35. When the
 * block entity exposes an item handler, it then adds grid 36-44, result 45, upgrade 46 and tools
 * 47-51. Grid edits make the block entity recompute its result, and taking the result consumes the
 * grid first. Data index 0 holds progress and index 1 its maximum, read by isCrafting and
 * getScaledProgress.
 */
package net.bravaren.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.CraftingTableBlockEntity;
import net.bravaren.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

public class CraftingTableMenu extends AbstractContainerMenu {
    public final CraftingTableBlockEntity blockEntity;
    private final ContainerData data;

    private static final int RESULT_SLOT_INDEX = 9;
    private static final int UPGRADE_SLOT_INDEX = 10;
    private static final int TOOL_SLOT_START = 11;

    public CraftingTableMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // On the client path, the block entity is looked up in the player's level from a value
        // read out of extraData, and a fresh two-value data holder is created, matching the two
        // indices this menu reads.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public CraftingTableMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.CRAFTING_TABLE_MENU.get(), pContainerId);
        // Sixteen matches the handler indices 0-15 added below: nine grid slots, the result, the
        // upgrade and five tools.
        this.m_38869_(inv, 16);

        // Any other entity type fails this cast with a ClassCastException.
        blockEntity = (CraftingTableBlockEntity) entity;
        this.data = data;

        // Player slots go first so they take menu indices 0-35, which m_7648_ assumes when it
        // treats 45 as the result slot.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Without the capability no table slots are added; with it, handler index n lands at menu
        // index 36 + n.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
            IItemHandler handler = capability;

            // Add crafting grid slots (0-8)
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    // Example: row 1, col 2 is handler slot 5, drawn at x = 12 + 36 = 48, y = 17 +
                    // 18 = 35.
                    int slotIndex = row * 3 + col;
                    int x = 12 + col * 18;
                    int y = 17 + row * 18;

                    this.m_38897_(new SlotItemHandler(handler, slotIndex, x, y) {
                        @Override
                        public void m_6654_() {
                            super.m_6654_();
                            // Sends every grid edit through this menu's m_6199_ override, which
                            // recomputes the result.
                            CraftingTableMenu.this.m_6199_(null);
                        }
                    });
                }
            }

            // Add result slot (9)
            this.m_38897_(new SlotItemHandler(handler, RESULT_SLOT_INDEX, 72, 35) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Rejects every stack, so players cannot place items into the result slot.
                    return false;
                }

                @Override
                public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
                    // Consuming before recomputing lets the new result reflect the reduced grid;
                    // the parent's take handling runs last.
                    CraftingTableMenu.this.consumeCraftingIngredients();
                    CraftingTableMenu.this.blockEntity.updateCraftingResult();
                    super.m_142406_(player, stack);
                }
            });

            // Add upgrade slot (10)
            this.m_38897_(new SlotItemHandler(handler, UPGRADE_SLOT_INDEX, 75, 3));

            // Add tool slots (11-15)
            int[] toolSlotX = {99, 128, 149, 96, 153};
            int[] toolSlotY = {20, 20, 20, 54, 54};
            // Positions pair by index: i = 3 puts handler slot 14 at (96, 54). The screen's
            // tooltip areas repeat these arrays.
            for (int i = 0; i < 5; i++) {
                int slotIndex = TOOL_SLOT_START + i;
                this.m_38897_(new SlotItemHandler(handler, slotIndex, toolSlotX[i], toolSlotY[i]));
            }
        });

        this.m_38884_(data);
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 are the main rows; row 2, col 4 is inventory index 31 at
                // x = 80, y = 129.
                int x = 8 + col * 18;
                int y = 93 + row * 18;
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, x, y));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int col = 0; col < 9; col++) {
            int x = 8 + col * 18;
            int y = 151;
            this.m_38897_(new Slot(playerInventory, col, x, y));
        }
    }

    @Override
    public ItemStack m_7648_(@NotNull Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Menu slot 45 is the crafting result slot
            if (index == 45) {
                if (!player.m_9236_().f_46443_) {
                    player.m_213846_(Component.m_237113_("§eShift+click disabled for output slot. Use normal click instead."));
                }
                return ItemStack.f_41583_;
            } else if (index >= 36) {
                // Reverse order fills player slots from 35 down, so the hotbar (27-35) is tried
                // before the main inventory.
                if (!this.m_38903_(itemstack1, 0, 36, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!(this.m_38903_(itemstack1, 36, 45, false) | this.m_38903_(itemstack1, 46, 52, false))) { // skips the result slot (45)
                return ItemStack.f_41583_;
            }

            // itemstack1 is the slot's own stack, shrunk in place by the merges; marking a grid
            // slot changed also triggers a result recompute.
            if (itemstack1.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        Level level = blockEntity.m_58904_();
        if (level == null) return false;
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, ModBlocks.MAKESHIFT_TABLE.get());
    }

    @Override
    public void m_6877_(@NotNull Player pPlayer) {
        super.m_6877_(pPlayer);
    }

    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int size = 16;

        // Progress 30 of 120 gives 30 * 16 / 120 = 4 pixels; either value at zero gives 0 without
        // dividing.
        return maxProgress != 0 && progress != 0 ? progress * size / maxProgress : 0;
    }

    @Override
    public void m_6199_(@NotNull Container container) {
        // Recomputing before the parent call lets the parent's handling see the new output.
        blockEntity.updateCraftingResult();
        super.m_6199_(container);
    }

    private void consumeCraftingIngredients() {
        blockEntity.consumeCraftingIngredients();
    }

    public boolean canCraft() {
        return blockEntity.canCraft();
    }

    public ItemStack getCraftingResult() {
        return blockEntity.getCraftingResult();
    }
}
