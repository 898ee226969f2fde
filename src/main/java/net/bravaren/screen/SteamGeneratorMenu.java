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
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.bravaren.block.BlockEntity.SteamGeneratorBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the steam generator: 36 player slots first (menu 0-35), then handler slots 0 water
 * bucket, 1 fuel and 2 upgrade (menu 36-38).
 */
public class SteamGeneratorMenu extends AbstractContainerMenu {
    public final SteamGeneratorBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    private static final int WATER_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int UPGRADE_SLOT = 2;

    private static final int VANILLA_SLOT_COUNT = 36;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = 27;
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_SLOT_COUNT;
    private static final int TE_INVENTORY_SLOT_COUNT = 3;

    /**
     * Client-side constructor. The 8 values start at zero until the server sends them.
     */
    public SteamGeneratorMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, (SteamGeneratorBlockEntity) inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(10));
    }

    public SteamGeneratorMenu(int pContainerId, Inventory inv, SteamGeneratorBlockEntity entity, ContainerData data) {
        super(ModMenuTypes.STEAM_GENERATOR_MENU.get(), pContainerId);
        m_38886_(data, 10);
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Positions match the JEI category, which draws the same texture from (0, 0).
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
            IItemHandler handler = capability;
            this.m_38897_(new SlotItemHandler(handler, WATER_SLOT, 10, 13)); // Water bucket
            this.m_38897_(new SlotItemHandler(handler, FUEL_SLOT, 81, 53)); // Fuel
            this.m_38897_(new SlotItemHandler(handler, UPGRADE_SLOT, 30, 59)); // Upgrade
        });

        // Indices follow the block entity: progress, max progress, burn time, max burn time,
        // water, max water, energy, max energy.
        this.m_38884_(data);
    }

    public ContainerData getContainerData() {
        return data;
    }

    // Cycle progress as the width of the 52-pixel bar.
    public int getScaledProgress() {
        int progress = data.m_6413_(0);
        int maxProgress = data.m_6413_(1);
        return maxProgress != 0 ? progress * 52 / maxProgress : 0;
    }

    // Remaining burn as the height of the 14-pixel flame.
    public int getScaledBurn() {
        int burnTime = data.m_6413_(2);
        int maxBurnTime = data.m_6413_(3);
        return maxBurnTime != 0 ? burnTime * 14 / maxBurnTime : 0;
    }

    // Stored water as the height of the 43-pixel gauge, capped at the gauge.
    public int getScaledWater() {
        int water = data.m_6413_(4);
        int maxWater = data.m_6413_(5);
        return maxWater != 0 ? Math.min(water * 43 / maxWater, 43) : 0;
    }

    // Stored energy as the height of the 64-pixel bar.
    public int getScaledEnergy() {
        int energy = getEnergyStored();
        int maxEnergy = getMaxEnergy();
        return maxEnergy != 0 ? (int) ((long) energy * 64 / maxEnergy) : 0;
    }

    // Energy and capacity, each put together from its low half (6, 7) and high half (8, 9).
    public int getEnergyStored() { return (data.m_6413_(6) & 0xFFFF) | data.m_6413_(8) << 16; }
    public int getMaxEnergy() { return (data.m_6413_(7) & 0xFFFF) | data.m_6413_(9) << 16; }

    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        if (index < VANILLA_SLOT_COUNT) {
            // Water buckets, the copper tank and fuels each go to their own slot. Other items
            // move between main inventory and hotbar.
            if (sourceStack.m_150930_(Items.f_42447_)) {
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + WATER_SLOT, TE_INVENTORY_FIRST_SLOT_INDEX + WATER_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (sourceStack.m_150930_(ModItems.COPPER_TANK.get())) {
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + UPGRADE_SLOT, TE_INVENTORY_FIRST_SLOT_INDEX + UPGRADE_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (ForgeHooks.getBurnTime(sourceStack, RecipeType.f_44108_) > 0) {
                if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX + FUEL_SLOT, TE_INVENTORY_FIRST_SLOT_INDEX + FUEL_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < PLAYER_INVENTORY_SLOT_COUNT) {
                if (!m_38903_(sourceStack, PLAYER_INVENTORY_SLOT_COUNT, VANILLA_SLOT_COUNT, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(sourceStack, 0, PLAYER_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            // Generator slots empty into the player inventory.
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
                pPlayer, ModBlocks.STEAM_GENERATOR.get());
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
