/*
 * Runs a generator block entity that turns stored water, plus optional burnable fuel, into energy
 * held in a 60000-capacity buffer and offers it to adjacent energy receivers. On the tick branch
 * where level.f_46443_ is false, it pushes energy, applies the upgrade slot's effect on water
 * capacity, takes Items.f_42447_ from slot 0 for 1000 water, burns fuel from slot 1 and pays out
 * energy after every 200 working ticks. That branch records whether it is working in the block
 * state's LIT property. The other tick branch and the animation controller only read LIT, to drive
 * a looping sound, particles and a working or idle animation. Counters reach SteamGeneratorMenu
 * through the ContainerData and are saved to NBT with the inventory and energy.
 */
package net.bravaren.block.BlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.bravaren.block.custom.SteamGenerator;
import net.bravaren.item.ModItems;
import net.bravaren.screen.SteamGeneratorMenu;
import net.bravaren.sounds.LoopingBlockSound;
import net.bravaren.sounds.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SteamGeneratorBlockEntity extends BlockEntity implements MenuProvider, GeoBlockEntity {

    // Items
    private final ItemStackHandler itemHandler = new ItemStackHandler(3);
    /**
     * Slot indices into the three-slot itemHandler; hasUpgrade checks the upgrade slot for an
     * exact COPPER_TANK item.
     */
    private static final int WATER_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int UPGRADE_SLOT = 2;

    /**
     * Stays empty until onLoad wraps itemHandler, so before that getCapability hands out an empty
     * optional for items.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    // Energy
    private final EnergyStorage energyStorage = new EnergyStorage(60000, 60000, 256);
    /**
     * The storage above holds at most 60000, accepts up to 60000 per receive call and gives at
     * most 256 per extract call, which caps each neighbour's share in pushEnergy.
     */
    private LazyOptional<IEnergyStorage> lazyEnergyStorage = LazyOptional.empty();

    // Data
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Ticks per output cycle; it is not saved to NBT, so on load it is 200 unless set through
     * ContainerData index 1.
     */
    private int maxProgress = 200;
    /**
     * Working ticks of fuel left; it only counts down while the generator works, and a new fuel
     * item is taken only once it reaches 0.
     */
    private int burnTime = 0;
    /**
     * Burn value of the last item taken; no logic here reads it, but it is exposed at data index 3
     * and saved.
     */
    private int maxBurnTime = 0;
    private int waterAmount = 0;
    /**
     * Reset on every server tick by updateUpgradeState to 4000, or 8000 with COPPER_TANK in the
     * upgrade slot, so a loaded or synced value is soon replaced.
     */
    private int maxWaterAmount = 4000;

    // Sound
    @Nullable
    private LoopingBlockSound activeSound;


    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SteamGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEAM_GENERATOR_BE.get(), pos, state);

        // Indices 0 to 9 here must match the count returned below and the order the menu reads
        // them in. A value reaches the client in 16 bits, so energy and capacity are split: their
        // low halves at 6 and 7, their high halves at 8 and 9.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> progress;
                    case 1 -> maxProgress;
                    case 2 -> burnTime;
                    case 3 -> maxBurnTime;
                    case 4 -> waterAmount;
                    case 5 -> maxWaterAmount;
                    // Stored energy of 60000 gives 60000 here and 0 at index 8.
                    case 6 -> energyStorage.getEnergyStored() & 0xFFFF;
                    case 7 -> energyStorage.getMaxEnergyStored() & 0xFFFF;
                    case 8 -> energyStorage.getEnergyStored() >> 16;
                    case 9 -> energyStorage.getMaxEnergyStored() >> 16;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                // Only indices 0 to 5 are written back; energy at 6 to 9 can be read but never
                // set through this.
                switch (index) {
                    case 0 -> progress = value;
                    case 1 -> maxProgress = value;
                    case 2 -> burnTime = value;
                    case 3 -> maxBurnTime = value;
                    case 4 -> waterAmount = value;
                    case 5 -> maxWaterAmount = value;
                }
            }

            @Override
            public int m_6499_() {
                return 10;
            }
        };
    }

    /**
     * Keeps one looping sound in step with LIT and returns early unless the level exists and
     * m_5776_ is true. A held sound whose m_7801_ is true is treated as gone and replaced. When
     * LIT is clear, a held sound whose m_7801_ is false goes to m_120399_ and is dropped.
     */
    private void handleSound() {
        if (f_58857_ == null || !f_58857_.m_5776_()) return;

        boolean isWorking = m_58900_().m_61143_(SteamGenerator.LIT);

        if (isWorking) {
            if (activeSound == null || activeSound.m_7801_()) {
                activeSound = new LoopingBlockSound(
                        f_58857_,
                        f_58858_,
                        ModSounds.STEAM_GENERATOR.get(),
                        SoundSource.BLOCKS,
                        0.5F,
                        SteamGenerator.LIT
                );
                Minecraft.m_91087_().m_91106_().m_120367_(activeSound);
            }
        } else if (activeSound != null && !activeSound.m_7801_()) {
            Minecraft.m_91087_().m_91106_().m_120399_(activeSound);
            activeSound = null;
        }
    }

    /**
     * Runs once per call on one branch or the other. The f_46443_ branch only renders effects,
     * while the other changes the inventory, energy and counters.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) {
            handleSound();
            if (state.m_61143_(SteamGenerator.LIT)) {
                double x = pos.m_123341_() + 0.5;
                double y = pos.m_123342_() + 1.1;
                double z = pos.m_123343_() + 0.5;

                // While LIT is set, one particle rises from the top centre on each tick: 0.5 in on
                // x and z, 1.1 above the block's base, moving up at 0.07.
                level.m_7106_(ParticleTypes.f_123778_,
                        x, y, z,
                        0.0, 0.07, 0.0);

                if (level.f_46441_.m_188503_(4) == 0) {
                    // The extra particle is offset by (r - 0.5) * 0.4 on each horizontal axis,
                    // with r from m_188500_; an r of 0.75 moves it 0.1 along that axis.
                    double dX = x + (level.f_46441_.m_188500_() - 0.5) * 0.4;
                    double dZ = z + (level.f_46441_.m_188500_() - 0.5) * 0.4;

                    level.m_7106_(ParticleTypes.f_123756_,
                            dX, y, dZ,
                            0.0, 0.05, 0.0);
                }

            }
        }
        if(!level.f_46443_) {
            // Energy goes out before this tick's generation, so energy made on this tick is first
            // offered to neighbours on the next one.
            pushEnergy();

            // Upgrade state and water bucket input
            updateUpgradeState();
            handleWaterBucketInput();

            // Generation needs water and free room in the buffer; fuel is optional and only raises
            // the payout.
            boolean canGenerate = waterAmount > 0 && energyStorage.getEnergyStored() < energyStorage.getMaxEnergyStored();
            boolean isWorking = canGenerate;

            if (state.m_61143_(SteamGenerator.LIT) != isWorking) {
                level.m_7731_(pos, state.m_61124_(SteamGenerator.LIT, isWorking), 3);
            }

            // A new fuel item is taken only when the last burn has run out and the generator works
            // on this tick, so no fuel is taken while water is empty or the buffer is full.
            if (burnTime == 0 && canGenerate) {
                consumeFuel();
            }

            if (isWorking) {
                progress++;

                // One cycle is 200 ticks. A fuel of 1600 burn ticks covers 8 cycles at the fuelled
                // rate. The rate is picked by the burn left on the cycle's last tick, before that
                // tick's burn is spent.
                if (progress >= maxProgress) {
                    if (burnTime > 0) {
                        produceEnergyWithFuel();
                    } else {
                        produceEnergyFromWaterOnly();
                    }
                    progress = 0;
                }

                if (burnTime > 0) {
                    burnTime--;
                }
            } else {
                // Stopping throws away the partial cycle, while burnTime is kept for when work
                // resumes.
                progress = 0;
            }

            m_6596_();
        }
    }

    @Override
    public void m_7651_() {
        // A sound still held on the f_46443_ side is passed to m_120399_ before super runs, so the
        // loop does not keep playing with nothing holding it.
        if (f_58857_ != null && f_58857_.f_46443_ && activeSound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(activeSound);
            activeSound = null;
        }
        super.m_7651_();
    }

    private void produceEnergyWithFuel() {
        // With burn left at the cycle end, this adds 5000 energy (10000 upgraded) for 100 water.
        // The receive is capped by free space: with 58000 stored only 2000 is added, yet the full
        // 100 water is still taken.
        int energyToProduce = hasUpgrade() ? 10000 : 5000;
        energyStorage.receiveEnergy(energyToProduce, false);
        waterAmount = Math.max(0, waterAmount - 100);
    }

    private void produceEnergyFromWaterOnly() {
        // Without fuel, a cycle gives a tenth of the fuelled energy for half the water. 4000 water
        // lasts 80 cycles of 500, or 40000 energy, against 200000 when fuelled throughout.
        int energyToProduce = hasUpgrade() ? 1000 : 500;
        energyStorage.receiveEnergy(energyToProduce, false);
        waterAmount = Math.max(0, waterAmount - 50);
    }

    private void consumeFuel() {
        ItemStack FuelStack = itemHandler.getStackInSlot(FUEL_SLOT);
        if (!FuelStack.m_41619_()) {
            // Burn value comes from Forge for the f_44108_ recipe type. An item with no burn value
            // stays in the slot, the generator runs on water alone and the lookup repeats each
            // working tick.
            int fuelValue = ForgeHooks.getBurnTime(FuelStack, RecipeType.f_44108_);
            if (fuelValue > 0) {
                burnTime = fuelValue;
                maxBurnTime = fuelValue;
                // The remainder is read before m_41774_(1) alters the stack. That change acts on
                // the stack handed back by getStackInSlot, not through setStackInSlot.
                ItemStack remainder = FuelStack.getCraftingRemainingItem();
                FuelStack.m_41774_(1);
                if (FuelStack.m_41619_() && !remainder.m_41619_()) {
                    itemHandler.setStackInSlot(FUEL_SLOT, remainder);
                }
            }
        }
    }

    private void pushEnergy() {
        if (energyStorage.getEnergyStored() <= 0) return;

        for (Direction direction : Direction.values()) {
            BlockEntity neighbor = f_58857_.m_7702_(f_58858_.m_121945_(direction));
            if (neighbor == null) continue;

            // Each neighbour is asked for its capability on the face turned toward this block.
            neighbor.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_())
                    .ifPresent(cap -> {
                        IEnergyStorage neighborEnergyStorage = (IEnergyStorage) cap;
                        if (neighborEnergyStorage.canReceive()) {
                            // A simulated extract finds what can leave, at most 256 per call. The
                            // neighbour takes what it can, and only that amount is really
                            // extracted, so refused energy stays here. With six accepting
                            // neighbours, up to 1536 leaves per tick.
                            int maxEnergyToSend = energyStorage.extractEnergy(256, true);
                            int energyReceived = neighborEnergyStorage.receiveEnergy(maxEnergyToSend, false);
                            energyStorage.extractEnergy(energyReceived, false);
                        }
                    });
        }
    }

    private void handleWaterBucketInput() {
        ItemStack input = itemHandler.getStackInSlot(WATER_SLOT);

        // A full 1000 must fit: at 4000 capacity, 3000 water accepts the item and ends at 4000,
        // while 3001 leaves it in the slot. Accepting replaces the slot with a new Items.f_42446_
        // stack.
        if (input.m_150930_(Items.f_42447_) && waterAmount <= maxWaterAmount - 1000) {
            waterAmount += 1000;
            itemHandler.setStackInSlot(WATER_SLOT, new ItemStack(Items.f_42446_));
        }
    }

    private void updateUpgradeState() {
        int expectedMaxWater = hasUpgrade() ? 8000 : 4000;

        if (maxWaterAmount != expectedMaxWater) {
            maxWaterAmount = expectedMaxWater;
        }
    }

    private boolean hasUpgrade() {
        // Only the item type is compared, so any stack size of COPPER_TANK counts.
        return itemHandler.getStackInSlot(UPGRADE_SLOT).m_150930_(ModItems.COPPER_TANK.get());
    }

    // Data saving and loading
    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys match those m_142466_ reads back; maxProgress is not among them.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128365_("energy", energyStorage.serializeNBT());
        tag.m_128405_("water", waterAmount);
        tag.m_128405_("maxWater", maxWaterAmount);
        tag.m_128405_("burnTime", burnTime);
        tag.m_128405_("maxBurnTime", maxBurnTime);
        tag.m_128405_("progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("energy"));
        waterAmount = tag.m_128451_("water");
        // maxWater is restored here, but updateUpgradeState sets it again from the upgrade slot on
        // the next server tick.
        maxWaterAmount = tag.m_128451_("maxWater");
        burnTime = tag.m_128451_("burnTime");
        maxBurnTime = tag.m_128451_("maxBurnTime");
        progress = tag.m_128451_("progress");
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face reaches the same three slots and the same buffer;
        // other capabilities go to the superclass.
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyStorage.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // These wrappers exist from here until invalidateCaps, the only window in which
        // getCapability returns a present value.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyStorage = LazyOptional.of(() -> energyStorage);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyStorage.invalidate();
    }

    public Component m_5446_() {
        return Component.m_237115_("block.bravaren.steam_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets the live ContainerData, so it reads the same ten indices that m_6413_
        // serves.
        return new SteamGeneratorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    public void drops() {
        // Slot stacks are gathered into a SimpleContainer of matching size so Containers.m_19002_
        // can take them at this block's position; itemHandler itself is not cleared here.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> {
            // The predicate reads the state the level holds at this position now, and treats a
            // missing level or a different block as idle.
            BlockState blockState = this.m_58904_() != null ?
                    this.m_58904_().m_8055_(this.m_58899_()) : null;

            boolean isWorking = blockState != null &&
                    blockState.m_60734_() instanceof SteamGenerator &&
                    blockState.m_61143_(SteamGenerator.LIT);

            if (isWorking) {
                state.getController().setAnimation(
                        RawAnimation.begin().then("animation.steam_generator.working", Animation.LoopType.LOOP));
            } else {
                state.getController().setAnimation(
                        RawAnimation.begin().then("animation.steam_generator.idle", Animation.LoopType.LOOP));
            }
            // With the controller kept running and a transition length of 0, the loop swaps as
            // soon as LIT flips.
            return PlayState.CONTINUE;
        }));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public ItemStackHandler getItemHandler() {
        // Hands out the live handler, so a caller's changes act directly on the generator's slots.
        return itemHandler;
    }
}
