package net.bravaren.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;
import net.bravaren.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the makeshift table. Slots 0-35 are the player's, 36-51 come from the block entity's
 * item handler, and data indices 0-6 feed the getters the screen reads.
 */
public class MakeshiftTableMenu extends AbstractContainerMenu {
    public final MakeshiftTableBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;
    /**
     * Data indices 5 and 6 must stay below the 7 entries the client constructor allocates.
     */
    private static final int DATA_REMAINING_HOT_TICKS = 5; // remaining heat ticks
    private static final int DATA_MAX_HOT_TICKS = 6; // max heat ticks
    private Slot resultSlot;

    public ContainerData getContainerData() {
        return this.data;
    }

    public static final int CRAFTING_SLOT_START = 0;
    /**
     * This is a handler index. In the menu's own slot list the result slot sits at 36 + 9 = 45.
     */
    public static final int RESULT_SLOT_INDEX = 9;
    public static final int ADDITIONAL_SLOT_START = 10;

    /**
     * Client-side constructor. It looks up the block entity from the value read from extraData and
     * starts with a blank 7-entry data set that is filled by sync.
     */
    public MakeshiftTableMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
             new SimpleContainerData(7));
    }

    public MakeshiftTableMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.MAKESHIFT_TABLE_MENU.get(), pContainerId);
        m_38869_(inv, 16); // 9 input + 1 output + 6 additional = 16 slots

        // The entity must be a MakeshiftTableBlockEntity, or this cast throws.
        this.blockEntity = ((MakeshiftTableBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Player slots have to be added before the table slots. m_7648_ hard-codes 0-36 for the
        // player and 36-52 for the table.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Add block entity slots
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(iItemHandler -> {
            // Add 3x3 crafting grid slots (slots 0-8)
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 3; ++col) {
                    // Row-major order. For example, row 1, col 2 gives handler slot 5 at x 48, y
                    // 35. renderCraftingSlots in MakeshiftTableScreen repeats these offsets.
                    int slotIndex = row * 3 + col;
                    int x = 12 + col * 18; // Positioned at left side of GUI
                    int y = 17 + row * 18;

                    // Any change in a grid slot runs this menu's m_6199_, which recomputes the
                    // block entity's crafting result.
                    this.m_38897_(new SlotItemHandler(iItemHandler, slotIndex, x, y) {
                        @Override
                        public void m_6654_() {
                            super.m_6654_();
                            // Update crafting result when items change
                            MakeshiftTableMenu.this.m_6199_(null);
                        }
                    });
                }
            }

            // Add result slot (slot 9)
            this.resultSlot = new SlotItemHandler(iItemHandler, RESULT_SLOT_INDEX, 72, 35) {
                // Prevent direct item placement into the output slot.
                @Override
                public boolean m_5857_(@NotNull net.minecraft.world.item.ItemStack stack) {
                    return false;
                }

                // Ingredients are consumed before the result is recomputed. In the other order the
                // result would be derived from the grid while it still holds the used ingredients.
                @Override
                public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
                    // Consume crafting ingredients when result is taken
                    MakeshiftTableMenu.this.consumeCraftingIngredients();
                    // Update the crafting result after ingredients are consumed
                    MakeshiftTableMenu.this.blockEntity.updateCraftingResult();
                    super.m_142406_(player, stack);
                }
            };
            this.m_38897_(this.resultSlot);

            // Add 6 additional slots (slots 10-15) positioned around the table
            int[] additionalSlotX = {75, 99, 128, 149, 96, 153};   // X positions
            // These arrays are parallel. Entry i places handler slot 10 + i. The screen repeats
            // the same coordinates, and (75, 3) is also its tooltip area.
            int[] additionalSlotY = {3, 20, 20, 20, 54, 54};  // Y positions

            for (int i = 0; i < 6; i++) {
                int slotIndex = ADDITIONAL_SLOT_START + i;
                this.m_38897_(new SlotItemHandler(iItemHandler, slotIndex,
                        additionalSlotX[i], additionalSlotY[i]));
            }
        });
        m_38884_(data);
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);  // Max Progress
        int progressArrowSize = 26; // This is the width in pixels of your arrow

        // Multiplying before dividing keeps precision. For example, 50 of 200 gives 50 * 26 / 200
        // = 6 px. A max of 0 returns 0 rather than dividing.
        return maxProgress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    @SuppressWarnings("unused")
    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    // Methods for tracking repeated clicking
    @SuppressWarnings("unused")
    public int getClickCount() {
        return data.m_6413_(2);
    }

    public int getMaxClicks() {
        return data.m_6413_(3);
    }

    @SuppressWarnings("unused")
    public boolean isProcessing() {
        return data.m_6413_(4) > 0;
    }

    // Calculate progress percentage (0.0 to 1.0)
    @SuppressWarnings("unused")
    public float getProgressPercentage() {
        int maxClicks = getMaxClicks();
        // A non-positive max counts as no progress. The ratio is capped at 1 when clicks
        // overshoot.
        if (maxClicks <= 0) return 0.0f;
        return Math.min(1.0f, (float)getClickCount() / maxClicks);
    }

    // Get scaled progress for progress bar rendering (0 to 100)
    @SuppressWarnings("unused")
    public int getScaledProgressBar() {
        int progressBarSize = 100; // Width/height of progress bar in pixels
        // The cast truncates. For example, 3 of 8 clicks gives 0.375, which becomes 37.
        return (int)(getProgressPercentage() * progressBarSize);
    }

    // Expose heat/cooldown sync (ticks & seconds)
    @SuppressWarnings("unused")
    public int getRemainingHotTicks() {
        return data.m_6413_(DATA_REMAINING_HOT_TICKS);
    }

    @SuppressWarnings("unused")
    public int getMaxHotTicks() {
        return data.m_6413_(DATA_MAX_HOT_TICKS);
    }

    @SuppressWarnings("unused")
    public int getHotSecondsRemaining() {
        int ticks = getRemainingHotTicks();
        if (ticks <= 0) return 0;
        // For example, 21 ticks gives 40 / 20 = 2 s, and 20 ticks gives 1 s.
        return (ticks + 19) / 20; // ceil to seconds
    }

    // Expose the item currently being worked
    @SuppressWarnings("unused")
    public net.minecraft.world.item.ItemStack getDisplayedWorkItem() {
        // Returns the empty stack when there is no block entity.
        return blockEntity != null ? blockEntity.getWorkItem() : net.minecraft.world.item.ItemStack.f_41583_;
    }

    // Shift-click handling
    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Disable shift-click functionality for the output slot
            if (index == 45) {
                if (!playerIn.m_9236_().f_46443_) {
                    playerIn.m_213846_(net.minecraft.network.chat.Component.m_237113_("§eShift+click disabled for output slot. Use normal click instead."));
                }
                return ItemStack.f_41583_;
            }

            // Player inventory and hotbar are slots 0-35, block entity slots are 36-51
            if (index >= 36) {
                // Move from block entity to player inventory
                if (!this.m_38903_(itemstack1, 0, 36, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Move from player inventory to block entity, skipping the output slot (45)
                if (!(this.m_38903_(itemstack1, 36, 45, false) | this.m_38903_(itemstack1, 46, 52, false))) {
                    return ItemStack.f_41583_;
                }
            }

            // A fully moved source slot is set to empty. A partly moved one is only notified of
            // the change.
            if (itemstack1.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        // This is the copy taken before moving, not what is left in the slot.
        return itemstack;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        // The check is against the block entity's position and the MAKESHIFT_TABLE block.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, ModBlocks.MAKESHIFT_TABLE.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Inventory indices 9-35, with the hotbar 0-8 excluded, drawn at y = 93 + i * 18.
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 18 + 75 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Inventory indices 0-8 in a single row at y 151.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142 + 9));
        }
    }

    @Override
    public void m_6199_(@NotNull Container container) {
        // Update crafting result when any slot changes
        blockEntity.updateCraftingResult();
        // The crafting result is refreshed before the superclass handling runs.
        super.m_6199_(container);
    }

    // Method to consume ingredients when crafting is completed
    private void consumeCraftingIngredients() {
        blockEntity.consumeCraftingIngredients();
    }

    // Method to check if crafting is possible
    public boolean canCraft() {
        return blockEntity.canCraft();
    }

    // Method to get the current crafting result
    public net.minecraft.world.item.ItemStack getCraftingResult() {
        return blockEntity.getCraftingResult();
    }
}
