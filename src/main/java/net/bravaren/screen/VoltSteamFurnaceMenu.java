/*
 * Menu for the volt-steam furnace, used on both sides: it lays out 36 player slots followed by 11
 * machine slots from the block entity's item handler, and it reads 19 synced integers for cooking
 * progress, energy and working state. Recipe lookups decide where items may go. Items with a
 * campfire recipe but no blasting recipe fit the four one-item campfire slots, items with a
 * blasting recipe but no campfire recipe fit the three blast inputs, and the output and upgrade
 * slots refuse all placement. Shift-clicks route stacks with the same tests. Closing the menu on
 * the server clears the block's OPEN state and plays four sounds.
 */
package net.bravaren.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.VoltSteamFurnaceBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;

import org.jetbrains.annotations.NotNull;

public class VoltSteamFurnaceMenu extends AbstractContainerMenu {
    private final VoltSteamFurnaceBlockEntity blockEntity;
    private final Level level;
    /**
     * Synced values, 19 entries. 0-7 are progress/max pairs for the four campfire slots, 8-13 are
     * pairs for the three blast furnace lines, 14 and 17 are the low and high halves of stored
     * energy, 15 and 18 those of energy capacity, and 16 is above zero while working.
     */
    private final ContainerData data;

    /**
     * Slot order fixes every index used elsewhere: 0-26 main inventory, 27-35 hotbar, 36-39
     * campfire, 40-42 blast inputs, 43-45 blast outputs, 46 upgrade.
     */
    public VoltSteamFurnaceMenu(int pContainerId, Inventory inv, VoltSteamFurnaceBlockEntity entity, ContainerData data) {
        super(ModMenuTypes.VOLTSTEAM_FURNACE_MENU.get(), pContainerId);
        // The 19 here must match the size given by the block entity and the
        // SimpleContainerData(19) made by the client constructor.
        m_38886_(data, 19);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Machine slots are added only when the block entity exposes an item handler, so without
        // one the menu holds just the 36 player slots.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
            // Campfire slots (indices 0-3)
            this.m_38897_(new CampfireSlot(itemHandler, 0, 12, 12));
            this.m_38897_(new CampfireSlot(itemHandler, 1, 40, 12));
            this.m_38897_(new CampfireSlot(itemHandler, 2, 12, 40));
            this.m_38897_(new CampfireSlot(itemHandler, 3, 40, 40));

            // Blast furnace input slots (indices 4-6)
            this.m_38897_(new SlotItemHandler(itemHandler, 4, 90, 7) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return canCookInBlastFurnace(stack);
                }
            });
            this.m_38897_(new SlotItemHandler(itemHandler, 5, 90, 23) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return canCookInBlastFurnace(stack);
                }
            });
            this.m_38897_(new SlotItemHandler(itemHandler, 6, 90, 39) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return canCookInBlastFurnace(stack);
                }
            });

            // Blast furnace output slots (indices 7-9)
            this.m_38897_(new SlotItemHandler(itemHandler, 7, 129, 7) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(itemHandler, 8, 129, 23) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(itemHandler, 9, 129, 39) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return false;
                }
            });

            // Upgrade slot (index 10)
            this.m_38897_(new SlotItemHandler(itemHandler, 10, 156, 64) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return false;
                }
            });
        });

        m_38884_(data);
    }

    /**
     * Client-side constructor. The block entity is looked up in the player's own level using the
     * buffer, and the cast throws unless it is a VoltSteamFurnaceBlockEntity. The 19 values start
     * at zero until the server sends them.
     */
    public VoltSteamFurnaceMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, (VoltSteamFurnaceBlockEntity) inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(19));
    }

    public boolean isWorking() {
        return data.m_6413_(16) > 0;
    }

    public int getInstantCookingProgress(int slot) {
        // Each campfire slot uses two adjacent entries, so slot 2 reads progress from entry 4 and
        // its maximum from entry 5.
        return data.m_6413_(slot * 2); // Slots 0-3, 16 pixels tall in GUI
    }

    public int getInstantCookingMaxProgress(int slot) {
        return data.m_6413_(slot * 2 + 1); // Slots 0-3
    }

    public int getScaledInstantCookingProgress(int slot) {
        int progress = this.getInstantCookingProgress(slot);
        int maxProgress = this.getInstantCookingMaxProgress(slot);
        int progressBarSize = 16; // 16 pixels tall

        // A zero maximum returns 0 before any division is made; for example, 50 of 200 gives 50 *
        // 16 / 200 = 4 pixels.
        return maxProgress != 0 && progress != 0 ? progress * progressBarSize / maxProgress : 0;
    }

    public int getMainCookingProgress(int slot) {
        return data.m_6413_(8 + slot * 2);
    }

    public int getMainCookingMaxProgress(int slot) {
        return data.m_6413_(8 + slot * 2 + 1);
    }

    public int getScaledMainCookingProgress(int slot) {
        int progress = this.getMainCookingProgress(slot);
        int maxProgress = this.getMainCookingMaxProgress(slot);
        int progressBarSize = 24; // Blast furnace progress bar is 24 pixels wide

        return maxProgress != 0 && progress != 0 ? progress * progressBarSize / maxProgress : 0;
    }

    public int getScaledEnergy() {
        int energy = getEnergyStored();
        int maxEnergy = getMaxEnergy();
        int energyBarSize = 48;

        // For example, 25000 of 100000 gives 25000 * 48 / 100000 = 12 pixels.
        return maxEnergy != 0 && energy != 0 ? energy * energyBarSize / maxEnergy : 0;
    }

    // Energy and capacity, each put together from its low half (14, 15) and high half (17, 18).
    public int getEnergyStored() { return (data.m_6413_(14) & 0xFFFF) | data.m_6413_(17) << 16; }
    public int getMaxEnergy() { return (data.m_6413_(15) & 0xFFFF) | data.m_6413_(18) << 16; }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player,
                ModBlocks.VOLTSTEAM_FURNACE.get());
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player playerIn, int pIndex) {
        // Indices below 36 are player slots and 36-46 are machine slots, as laid out in the
        // constructor.
        Slot sourceSlot = null;
        ItemStack copyOfSourceStack = ItemStack.f_41583_;
        sourceSlot = this.f_38839_.get(pIndex);

        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        copyOfSourceStack = sourceStack.m_41777_();

        if (pIndex < 36) {
            // Recipe tests use a one-item copy, so the size of the stack does not affect which
            // slots it is routed to.
            ItemStack testStack = sourceStack.m_41777_();
            testStack.m_41764_(1);
            if (canCookInCampfire(testStack)) {
                // Campfire items try the four campfire slots first and then the blast input range;
                // a stack that fits neither is left where it was.
                if (!this.m_38903_(sourceStack, 36, 40, false) &&
                        !this.m_38903_(sourceStack, 40, 43, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (canCookInBlastFurnace(testStack)) {
                if (!this.m_38903_(sourceStack, 40, 43, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Items with no matching recipe are not moved out of the player inventory at all.
                return ItemStack.f_41583_;
            }
        } else if (pIndex < 47) {
            // Any machine slot, outputs and upgrade included, sends its stack back into the 36
            // player slots.
            if (!this.m_38903_(sourceStack, 0, 36, false)) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied stack is replaced with the empty stack, and a partly moved one is still
        // marked changed so the handler sees the new count.
        if (sourceStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        // An unchanged count returns empty, which tells the caller that nothing moved and ends
        // repeated shift-click attempts.
        if (sourceStack.m_41613_() == copyOfSourceStack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int column = 0; column < 9; ++column) {
                // Main inventory starts at player index 9 because 0-8 are the hotbar; row 2 column
                // 8 gives index 35 at x 152, y 129.
                this.m_38897_(new Slot(playerInventory, column + i * 9 + 9, 8 + column * 18, 93 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // The hotbar sits one row gap below the main grid, at y 151 rather than 93 + 3 * 18 =
            // 147.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 151));
        }
    }

    public VoltSteamFurnaceBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    public void m_6877_(@NotNull Player player) {
        super.m_6877_(player);
        // Block state and sounds are changed only on the server, so a client closing its copy of
        // the menu does not run them.
        if (!player.m_9236_().m_5776_()) {
            blockEntity.m_58904_().m_7731_(blockEntity.m_58899_(),
                    blockEntity.m_58900_().m_61124_(VoltSteamFurnaceBlock.OPEN, false), 3);
            blockEntity.m_58904_().m_5594_(null, blockEntity.m_58899_(),
                    SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, 0.8F);
            blockEntity.m_58904_().m_5594_(null, blockEntity.m_58899_(),
                    SoundEvents.f_12311_, SoundSource.BLOCKS, 0.6F, 1.2F);
            blockEntity.m_58904_().m_5594_(null, blockEntity.m_58899_(),
                    SoundEvents.f_11747_, SoundSource.BLOCKS, 0.4F, 1.1F);
            blockEntity.m_58904_().m_5594_(null, blockEntity.m_58899_(),
                    SoundEvents.f_11738_, SoundSource.BLOCKS, 0.3F, 1.5F);
        }
    }

    private boolean canCookInCampfire(@NotNull ItemStack stack) {
        if (stack.m_41619_()) return false;
        SimpleContainer container = new SimpleContainer(1);
        container.m_6836_(0, stack);
        // Each check wraps the item in a one-slot container because recipe lookup matches against
        // a container, not a bare stack.
        boolean hasCampfireRecipe = level.m_7465_().m_44015_(RecipeType.f_44111_, container, level).isPresent();
        boolean hasSmeltingRecipe = level.m_7465_().m_44015_(RecipeType.f_44108_, container, level).isPresent();
        boolean hasBlastRecipe = level.m_7465_().m_44015_(RecipeType.f_44109_, container, level).isPresent();
        // Items that also have a blasting recipe are left to the blast furnace slots
        return hasCampfireRecipe && !hasBlastRecipe;
    }

    private boolean canCookInBlastFurnace(@NotNull ItemStack stack) {
        if (stack.m_41619_()) return false;
        SimpleContainer container = new SimpleContainer(1);
        container.m_6836_(0, stack);
        boolean hasBlastRecipe = level.m_7465_().m_44015_(RecipeType.f_44109_, container, level).isPresent();
        boolean hasSmeltingRecipe = level.m_7465_().m_44015_(RecipeType.f_44108_, container, level).isPresent();
        boolean hasCampfireRecipe = level.m_7465_().m_44015_(RecipeType.f_44111_, container, level).isPresent();
        // Only blasting recipes that have no campfire recipe
        return hasBlastRecipe && !hasCampfireRecipe;
    }

    /**
     * Slot that accepts only campfire-cookable items and holds at most one item, whatever the
     * stack it is given.
     */
    private class CampfireSlot extends SlotItemHandler {

        public CampfireSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            return canCookInCampfire(stack);
        }

        @Override
        public void m_5852_(@NotNull ItemStack stack) {
            // Only a one-item copy is passed to the parent, so the slot never stores more than one
            // item.
            ItemStack singleItem = stack.m_41777_();
            singleItem.m_41764_(1);
            super.m_5852_(singleItem);
        }

        @Override
        public int m_5866_(@NotNull ItemStack stack) {
            return 1;
        }

        @Override
        public int m_6641_() {
            return 1;
        }

        @Override
        public boolean m_8010_(@NotNull Player player) {
            return true;
        }

        @Override
        public @NotNull ItemStack m_150647_(int pAmount, int pCount, @NotNull Player pPlayer) {
            // Both amounts are capped at one, matching the one-item limit of the slot.
            return super.m_150647_(Math.min(pAmount, 1), Math.min(pCount, 1), pPlayer);
        }

        @Override
        public @NotNull ItemStack m_150659_(@NotNull ItemStack pStack) {
            // Non-cookable stacks come back unchanged; cookable ones offer only a single item, and
            // the parent's returned remainder is given back.
            if (canCookInCampfire(pStack)) {
                ItemStack singleItem = pStack.m_41777_();
                singleItem.m_41764_(1);
                return super.m_150659_(singleItem);
            }
            return pStack;
        }
    }
}
