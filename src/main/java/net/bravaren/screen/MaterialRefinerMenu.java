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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.MaterialRefinerBlockEntity;
import net.bravaren.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the material refiner: 36 player slots first (menu 0-35), then handler slots 0 input,
 * 1 output and 2 upgrade (menu 36-38).
 */
public class MaterialRefinerMenu extends AbstractContainerMenu {
    public final MaterialRefinerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;
    private static final int UPGRADE_SLOT = 2;

    private static final int VANILLA_SLOT_COUNT = 36;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = 27;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_SLOT_COUNT;
    private static final int TE_INVENTORY_SLOT_COUNT = 3;

    /**
     * Client-side constructor. The 4 values start at zero until the server sends them.
     */
    public MaterialRefinerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, (MaterialRefinerBlockEntity) inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(4));
    }

    public MaterialRefinerMenu(int pContainerId, Inventory inv, MaterialRefinerBlockEntity entity, ContainerData data) {
        super(ModMenuTypes.MATERIAL_REFINER_MENU.get(), pContainerId);
        m_38886_(data, 4);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Input and output positions match the JEI category, which draws the same texture from
        // (0, 0).
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
            IItemHandler handler = capability;
            this.m_38897_(new SlotItemHandler(handler, INPUT_SLOT, 79, 10)); // Input
            this.m_38897_(new SlotItemHandler(handler, OUTPUT_SLOT, 79, 58) { // Output
                // Results can only be taken out.
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, UPGRADE_SLOT, 23, 35)); // Upgrade
        });

        // Indices follow the block entity: progress, max progress, energy, max energy.
        this.m_38884_(data);
    }

    public ContainerData getContainerData() {
        return data;
    }

    // Progress as the height of the 24-pixel arrow.
    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int progressArrowSize = 24;
        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    // Stored energy as the height of the 64-pixel bar.
    public int getScaledEnergy() {
        int energy = this.data.m_6413_(2);
        int maxEnergy = this.data.m_6413_(3);
        int energyBarSize = 64;
        return maxEnergy != 0 ? energy * energyBarSize / maxEnergy : 0;
    }

    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        if (index < VANILLA_SLOT_COUNT) {
            // The upgrade item goes to the upgrade slot, anything else to the input slot. What
            // the input slot cannot take moves between main inventory and hotbar.
            if (sourceStack.m_41720_() == Items.f_265918_) {
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + UPGRADE_SLOT, TE_INVENTORY_FIRST_SLOT_INDEX + UPGRADE_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + INPUT_SLOT, TE_INVENTORY_FIRST_SLOT_INDEX + INPUT_SLOT + 1, false)) {
                if (index < PLAYER_INVENTORY_SLOT_COUNT) {
                    if (!m_38903_(sourceStack, PLAYER_INVENTORY_SLOT_COUNT, VANILLA_SLOT_COUNT, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!m_38903_(sourceStack, 0, PLAYER_INVENTORY_SLOT_COUNT, false)) {
                    return ItemStack.f_41583_;
                }
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            // Refiner slots empty into the player inventory.
            if (!m_38903_(sourceStack, 0, VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            return ItemStack.f_41583_;
        }

        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        // An unchanged count means nothing moved, which stops the shift-click from repeating.
        if (sourceStack.m_41613_() == copyOfSourceStack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                pPlayer, ModBlocks.MATERIAL_REFINER.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 93 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 151));
        }
    }
}
