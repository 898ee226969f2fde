/*
 * Builds the industrial steam apparatus menu with thirty-six player slots at menu indices 0-35.
 * When the block entity exposes an item handler, its nine slots follow at 36-44. Shift-click sends
 * any player stack into the machine slots and any machine stack back to the player slots. The
 * tracked data carries progress and its maximum at 0 and 1, and energy and capacity each split
 * into two 16-bit halves; the scaling methods turn these into pixel lengths for the screen.
 */
package net.bravaren.screen;

import net.minecraft.network.FriendlyByteBuf;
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
import net.bravaren.block.BlockEntity.IndustrialSteamApparatusBlockEntity;
import net.bravaren.block.ModBlocks;

public class IndustrialSteamApparatusMenu extends AbstractContainerMenu {
    public final IndustrialSteamApparatusBlockEntity blockEntity;
    /**
     * Taken from the player's level at construction and reused by m_6875_.
     */
    private final Level level;
    private final ContainerData data;
    public ContainerData getContainerData() {
        return data;
    }
    // Slot positions within the menu
    public static final int ARM_SLOT = 0;
    /**
     * These are handler indices. With the player slots added first, handler index n sits at menu
     * index 36 + n, so OUTPUT_SLOT is menu slot 39.
     */
    public static final int INPUT_SLOT_1 = 1;
    public static final int INPUT_SLOT_2 = 2;
    public static final int OUTPUT_SLOT = 3;
    public static final int PIPE_SLOT = 4;
    public static final int CONTAINER_SLOT = 5;
    public static final int GEAR_SLOT = 6;
    public static final int WATCH_SLOT = 7;
    public static final int UPGRADE_SLOT = 8;

    public IndustrialSteamApparatusMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Client-side data is sized 8. This menu and its screen read indices 0-5: progress, max
        // progress, and the two halves of energy and max energy.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(8));
    }

    public IndustrialSteamApparatusMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.INDUSTRIAL_STEAM_APPARATUS_MENU.get(), pContainerId);
        // Nine matches the handler indices 0-8 added below.
        this.m_38869_(inv, 9);
        // Any other entity type fails here with a ClassCastException.
        this.blockEntity = (IndustrialSteamApparatusBlockEntity) entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Player slots go first so they take menu indices 0-35, which m_7648_ assumes.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Add block entity's item slots.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
            IItemHandler handler = capability;

            this.m_38897_(new SlotItemHandler(handler, 0, 35, 61)); // Arm
            this.m_38897_(new SlotItemHandler(handler, 1, 68, 15)); // Input 1
            this.m_38897_(new SlotItemHandler(handler, 2, 102, 15)); // Input 2
            this.m_38897_(new SlotItemHandler(handler, 3, 86, 61)); // Output
            this.m_38897_(new SlotItemHandler(handler, 4, 106, 43)); // Pipe
            this.m_38897_(new SlotItemHandler(handler, 5, 132, 49)); // Container
            this.m_38897_(new SlotItemHandler(handler, 6, 155, 43)); // Gear
            this.m_38897_(new SlotItemHandler(handler, 7, 131, 18)); // Watch
            this.m_38897_(new SlotItemHandler(handler, 8, 156, 14)); // Upgrade

        });

        this.m_38884_(data); // Synchronize the data.
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0); // Current progress
        int maxProgress = this.data.m_6413_(1); // Max progress
        int progressArrowSize = 24; // Size of the arrow

        // Progress 50 of 200 gives 50 * 24 / 200 = 6 pixels; a zero maximum gives 0 without
        // dividing.
        return maxProgress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    public int getScaledEnergy() {
        int energy = getEnergyStored();
        int maxEnergy = getMaxEnergy();
        int energyBarSize = 64; // Height of the energy bar in the GUI

        // Energy 5000 of 20000 gives 5000 * 64 / 20000 = 16 pixels; energy * 64 fits an int only
        // while energy is below 33,554,432.
        return (maxEnergy != 0) ? energy * energyBarSize / maxEnergy : 0;
    }


    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Map slots and define the shift-click behavior
            if (index < 9) {
                // Indices 0-26 are the main inventory and 27-35 the hotbar, so this branch and the
                // next both send player stacks into machine slots 36-44.
                if (!this.m_38903_(itemstack1, 36, 45, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 9 && index < 36) {
                if (!this.m_38903_(itemstack1, 36, 45, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 36 && index < 45) {
                // Machine stacks return to player slots 0-35, filled from 0 upward since reverse
                // is false.
                if (!this.m_38903_(itemstack1, 0, 36, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means the merge moved nothing, so empty is returned.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // The take hook receives the stack left in the slot after the merge.
            slot.m_142406_(playerIn, itemstack1);
        }
        return itemstack;
    }

    public boolean isCrafting() { return data.m_6413_(0) > 0; }
    /**
     * Indices 2 and 4 are the low and high halves of stored energy, 3 and 5 those of capacity;
     * getScaledEnergy reads them through these.
     */
    public boolean isEnergyStored() { return getEnergyStored() > 0; }
    /**
     * The mask keeps only the low 16 bits of index 2, so a sign-extended value cannot set the
     * upper bits, which come from index 4. For example, low 34464 and high 1 give 34464 + 65536 =
     * 100000.
     */
    public int getEnergyStored() { return (data.m_6413_(2) & 0xFFFF) | data.m_6413_(4) << 16; }
    /**
     * Capacity is assembled the same way from index 3 (low) and index 5 (high).
     */
    public int getMaxEnergy() { return (data.m_6413_(3) & 0xFFFF) | data.m_6413_(5) << 16; }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Checks against the entity's position in the level captured at construction and the
        // apparatus block type.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get());
    }



        private void addPlayerInventory (Inventory playerInventory){
            for (int i = 0; i < 3; ++i) {
                for (int l = 0; l < 9; ++l) {
                    // i = 1, l = 0 is inventory index 18, drawn at (8, 111).
                    this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 93 + i * 18));
                }
            }
        }

        private void addPlayerHotbar (Inventory playerInventory){
            for (int i = 0; i < 9; ++i) {
                // Hotbar inventory indices 0-8 sit in one row at y = 151 and take menu indices
                // 27-35.
                this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 151));
            }
        }
    }
