package net.bravaren.screen;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.recipe.BrickSmeltingRecipe;

/**
 * The menu's slot indices depend on the order slots are added: 0-26 main inventory, 27-35 hotbar,
 * then 36-39 furnace input, fuel, output and upgrade.
 */
public class BrickFurnaceMenu extends AbstractContainerMenu {
    private final Level level;
    private final BrickFurnaceBlockEntity blockEntity;
    private final ContainerData data;

    private static final int INPUT_SLOT_INDEX = 0;
    private static final int FUEL_SLOT_INDEX = 1;
    private static final int OUTPUT_SLOT_INDEX = 2;
    private static final int UPGRADE_SLOT_INDEX = 3;

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;
    /**
     * The four furnace slots follow the 36 player slots. For example, the input slot is 36 + 0 =
     * 36 and the upgrade slot is 39.
     */
    private static final int TE_INVENTORY_SLOT_COUNT = 4;

    public BrickFurnaceMenu(int pContainerId, Inventory pPlayerInventory, BrickFurnaceBlockEntity pBlockEntity, ContainerData pData) {
        super((MenuType<?>) ModMenuTypes.BRICK_FURNACE_MENU.get(), pContainerId);
        this.level = pPlayerInventory.f_35978_.m_9236_();
        this.blockEntity = pBlockEntity;
        this.data = pData;

        // The main inventory must be added before the hotbar. m_7648_ treats indices below 27 as
        // main inventory and 27-35 as hotbar.
        addPlayerInventory(pPlayerInventory);
        addPlayerHotbar(pPlayerInventory);

        // Slots 36-39 exist only when the block entity exposes an item handler. The handler slots
        // must be added in the order of the index constants.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            IItemHandler itemHandler = handler;
            // Input slot at (81, 35)
            this.m_38897_(new SlotItemHandler(itemHandler, INPUT_SLOT_INDEX, 81, 35));
            // Fuel slot at (81, 65)
            this.m_38897_(new SlotItemHandler(itemHandler, FUEL_SLOT_INDEX, 81, 65));
            // Output slot at (139, 35)
            this.m_38897_(new SlotItemHandler(itemHandler, OUTPUT_SLOT_INDEX, 139, 35));
            // Upgrade slot at (23, 35)
            this.m_38897_(new SlotItemHandler(itemHandler, UPGRADE_SLOT_INDEX, 23, 35));
        });

        // Data synchronization remains important for GUI elements
        this.m_38884_(data);
    }

    /**
     * Without a buffer, this builds a detached block entity at BlockPos.f_121853_. Otherwise the
     * block entity looked up in the level must be a BrickFurnaceBlockEntity, or the cast throws.
     * The data holds 4 values: burn, max burn, cook, max cook.
     */
    public BrickFurnaceMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf pBuffer) {
        this(pContainerId, pPlayerInventory,
                (pBuffer != null) ? (BrickFurnaceBlockEntity) pPlayerInventory.f_35978_.m_9236_().m_7702_(pBuffer.m_130135_()) : new BrickFurnaceBlockEntity(BlockPos.f_121853_, ((Block) ModBlocks.BRICK_FURNACE.get()).m_49966_()),
                new SimpleContainerData(4));
    }

    public ContainerData getContainerData() {
        return data;
    }

    @Override
    public boolean m_6875_(@Nonnull Player pPlayer) {
        // The menu stays valid only while the BRICK_FURNACE block is still at the block entity's
        // position.
        return AbstractContainerMenu.m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, (Block) ModBlocks.BRICK_FURNACE.get());
    }

    // Implement quick move logic for vanilla and BE inventory
    @Override
    public ItemStack m_7648_(@Nonnull Player playerIn, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Shift-click routing. Item f_151052_ goes only to the input slot and f_42414_ only to the
        // fuel slot. Other player items swap between main inventory and hotbar. Furnace items go
        // to any player slot.
        if (index < VANILLA_SLOT_COUNT) { // Item is from a player inventory slot
            if (sourceStack.m_150930_(Items.f_151052_)) { // This item goes to the input slot
                // The range end is exclusive, so start 36 and end 37 target only the input slot.
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + INPUT_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + INPUT_SLOT_INDEX + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (sourceStack.m_150930_(Items.f_42414_)) { // This item goes to the fuel slot
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + FUEL_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + FUEL_SLOT_INDEX + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Other items move between main inventory and hotbar
                if (index < PLAYER_INVENTORY_SLOT_COUNT) { // From main inventory
                    if (!m_38903_(sourceStack, PLAYER_INVENTORY_SLOT_COUNT, VANILLA_SLOT_COUNT, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index < VANILLA_SLOT_COUNT) { // From hotbar
                    if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, PLAYER_INVENTORY_SLOT_COUNT, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            }
        } else if (index >= TE_INVENTORY_FIRST_SLOT_INDEX && index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) { // Item is from a BE custom slot
            // Move to player inventory
            if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // This should not happen if all slots are covered
            return ItemStack.f_41583_;
        }

        // Once the move empties the source stack, the slot is set to the empty stack; otherwise it
        // is marked changed.
        if (sourceStack.m_41613_() == 0) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        sourceSlot.m_142406_(playerIn, sourceStack);

        // Returns the stack as it was before the move, not what remains.
        return copyOfSourceStack;
    }

    // Helper to check if an item can be smelted in the input slot
    protected boolean canSmelt(ItemStack pStack) {
        // Wraps the stack in a one-slot container, matching the recipe's own slot 0 test.
        return this.level.m_7465_().m_44015_(BrickSmeltingRecipe.Type.INSTANCE, new SimpleContainer(pStack), this.level).isPresent();
    }

    // Helper to check if an item is fuel in the fuel slot
    protected boolean isFuel(ItemStack pStack) {
        // Burn time is looked up for RecipeType.f_44108_, not for the brick smelting type.
        return ForgeHooks.getBurnTime(pStack, RecipeType.f_44108_) > 0;
    }

    // --- Progress retrieval methods ---
    // These read synced data from the ContainerData object.

    /** Returns the remaining burn progress (0-13) for the fuel animation for the GUI. */
    public int getBurnProgress() {
        // Substituting 200 for a zero maximum avoids dividing by zero. Integer division rounds
        // down: 100 of 200 gives 100*13/200 = 6.
        int i = this.getContainerData().m_6413_(1); // Max burn time
        if (i == 0) {
            i = 200; // Default burn time if none set
        }

        // Scale the current burn time to a 0-13 range
        return this.getContainerData().m_6413_(0) * 13 / i;
    }

    /** Returns the cooking progress (0-8 pixels) for the down arrow animation for the GUI. */
    public int getCookProgress() {
        // Returns 0 when either value is 0, so a zero maximum never divides. For example, 50 of
        // 200 gives 50*8/200 = 2 pixels.
        int i = this.getContainerData().m_6413_(2); // Current cook progress
        int j = this.getContainerData().m_6413_(3); // Max cook progress
        // Return scaled pixel height (arrow height is 8 pixels)
        return j != 0 && i != 0 ? i * 8 / j : 0;
    }

    public boolean isLit() { return this.getContainerData().m_6413_(0) > 0; }
    public int getMaxProgress() { return this.getContainerData().m_6413_(3); }

    // --- Player Inventory ---
    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // Player inventory indices 9-35 are laid out in rows starting 18 px apart. For
                // example, i=2, l=8 gives index 35 at (152, 129).
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT,
                        8 + l * 18, 93 + i * 18));
            }
        }
    }
    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // Hotbar indices 0-8 sit in one row at y=151, below the three inventory rows.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 151));
        }
    }
}
