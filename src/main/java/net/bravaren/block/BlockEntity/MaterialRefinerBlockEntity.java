/*
 * Runs a three-slot, energy-fed refining machine. On each server tick, tick() looks up a refining
 * recipe from the slots, advances progress while it can craft and drains 20 energy per step; when
 * progress reaches maxProgress, craftItem turns input into output. The block state's WORKING
 * property is the shared signal: the server sets it, and the client reads it for particles, the
 * looping sound and the GeckoLib animation. Item changes reach clients through
 * RefinerItemStackHandler's block updates and the update tag, while progress and energy reach an
 * open menu through the ContainerData. Capabilities exist only between onLoad and invalidateCaps.
 */
package net.bravaren.block.BlockEntity;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.bravaren.block.custom.MaterialRefiner;
import net.bravaren.recipe.MaterialRefinerRecipe;
import net.bravaren.recipe.ModRecipes;
import net.bravaren.screen.MaterialRefinerMenu;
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

public class MaterialRefinerBlockEntity extends BlockEntity implements MenuProvider, GeoBlockEntity {

    /**
     * Slots are addressed by the three constants below: input 0, output 1, upgrade 2.
     */
    private final RefinerItemStackHandler itemHandler = new RefinerItemStackHandler(3);
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;
    private static final int UPGRADE_SLOT = 2;
    /**
     * Empty until onLoad, so getCapability hands out no item handler before the entity has loaded.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Holds up to 20000 energy and moves at most 256 per receive or extract call. A full 78-step
     * cycle at 20 per step uses 1560, so a full store covers 12 whole cycles.
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(20000, 256, 256);
    private LazyOptional<IEnergyStorage> lazyEnergyStorage = LazyOptional.empty();
    /**
     * Gives the menu four live values by index: 0 progress, 1 maxProgress, 2 stored energy, 3
     * capacity.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Not saved: tick sets it to 39 or 78 from the upgrade slot on every server tick.
     */
    private int maxProgress = 78;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Nullable
    private LoopingBlockSound activeSound;
    /**
     * Set to 20 by the block event with id 1 and lowered by one on each client tick until it
     * reaches 0.
     */
    public int flashTicks = 0;

    public MaterialRefinerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MATERIAL_REFINER.get(), pPos, pBlockState);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> MaterialRefinerBlockEntity.this.progress;
                    case 1 -> MaterialRefinerBlockEntity.this.maxProgress;
                    case 2 -> MaterialRefinerBlockEntity.this.energyStorage.getEnergyStored();
                    case 3 -> MaterialRefinerBlockEntity.this.energyStorage.getMaxEnergyStored();
                    default -> 0;
                };
            }

            // Only progress and maxProgress can be written; indices 2 and 3 mirror the energy
            // storage and are ignored here.
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> MaterialRefinerBlockEntity.this.progress = pValue;
                    case 1 -> MaterialRefinerBlockEntity.this.maxProgress = pValue;
                }
            }

            // Must match the four indices the getter answers.
            public int m_6499_() {
                return 4;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.bravaren.material_refiner");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this entity and the same ContainerData, so it reads progress and energy as
        // they change.
        return new MaterialRefinerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return lazyEnergyStorage.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The suppliers return the existing fields, so capability users act on this entity's live
        // handler and storage.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyStorage = LazyOptional.of(() -> energyStorage);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating tells holders of these optionals that the handler and storage are gone.
        lazyItemHandler.invalidate();
        lazyEnergyStorage.invalidate();
    }

    /**
     * Spills every slot, upgrade included, at the block's position. The stacks are first placed
     * into a temporary container, because the spill helper takes one.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes inventory, progress and energy under the keys that load reads back. maxProgress
        // is left out because tick recomputes it.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("material_refiner.progress", progress);
        // Energy is stored as a nested compound whose own "energy" int holds the amount.
        tag.m_128365_("energy", energyStorage.save());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        // A missing key reads as 0, so a save without progress starts the cycle over.
        this.progress = nbt.m_128451_("material_refiner.progress");
        this.energyStorage.load(nbt.m_128469_("energy"));
    }

    public void tick(Level level, BlockPos blockPos, BlockState blockState) {
        if (!level.m_5776_()) { // If a server
            // MACHINE LOGIC START
            Optional<MaterialRefinerRecipe> recipe = getCurrentRecipe();
            boolean hasRecipe = recipe.isPresent();
            boolean hasEnergy = hasEnoughEnergy();
            // canCraft also requires room in the output, and isAttemptingToProcess requires
            // canCraft, so no cycle runs while the output is full.
            boolean canCraft = hasRecipe && canProcessRecipe(recipe.get());
            // Once a cycle has begun, it keeps running on less than 20 energy, and extractEnergy
            // then takes only what is left. Starting a new cycle needs at least 20: with progress
            // 0 and 15 stored nothing runs, but with progress 10 and 15 stored the step runs and
            // drains those 15.
            boolean isAttemptingToProcess = canCraft && (hasEnergy || this.progress > 0);

            // WORKING is rewritten only when it changes. Flag 3 pushes the new state to clients,
            // which drive particles, sound and animation from it.
            if (blockState.m_61143_(MaterialRefiner.WORKING) != isAttemptingToProcess) {
                level.m_7731_(blockPos, blockState.m_61124_(MaterialRefiner.WORKING, isAttemptingToProcess), 3);
                m_6596_();
            }

            if (isAttemptingToProcess) {
                // Without the upgrade a cycle is 78 steps, or 78 * 20 = 1560 energy; with it, 39
                // steps and 780.
                progress++;
                energyStorage.extractEnergy(20, false);
                m_6596_();

                // The cycle resets after the craft attempt. craftItem checks the slots again
                // before placing the result.
                if (progress >= maxProgress) {
                    if (canCraft) {
                        craftItem(recipe.get());
                    }
                    resetProgress();
                    m_6596_();
                }
            } else if (progress > 0) {
                resetProgress();
                m_6596_();
            }

            // maxProgress changes after this tick's progress check, so adding or removing the
            // upgrade takes effect on the next tick. Removing it at progress 50 lets the cycle run
            // on to 78.
            if(hasUpgrade())
            {
                this.maxProgress = 39;
            } else {
                this.maxProgress = 78;
            }
            // MACHINE LOGIC END
        }
        else { // Client-side
            // Handle flashing effect
            if (flashTicks > 0) {
                // Counts down only on the client; the server never touches it.
                flashTicks--;
            }

            // Sound effect
            handleSound();

            // Particle effects during processing
            if (blockState.m_61143_(MaterialRefiner.WORKING)) {
                // Particles centre half a block in on x and z, and 0.2 above the block's base.
                double centerX = blockPos.m_123341_() + 0.5D;
                double topY = blockPos.m_123342_() + 0.2D;
                double centerZ = blockPos.m_123343_() + 0.5D;

                // Main processing particles
                for (int i = 0; i < 3; i++) {
                    // A random draw minus 0.5, scaled by 0.3, keeps each offset within 0.15 of the
                    // centre for draws in [0, 1).
                    double offsetX = (level.f_46441_.m_188500_() - 0.5D) * 0.3D;
                    double offsetY = (level.f_46441_.m_188500_() - 0.5D) * 0.3D;
                    double offsetZ = (level.f_46441_.m_188500_() - 0.5D) * 0.3D;

                    level.m_7106_(
                            ParticleTypes.f_123795_,
                            centerX + offsetX,
                            topY + offsetY,
                            centerZ + offsetZ,
                            0.0D, 0.1D, 0.0D
                    );
                }

                // Occasional extra particles
                if (level.f_46441_.m_188501_() < 0.1F) {
                    level.m_7106_(
                            ParticleTypes.f_123769_,
                            centerX,
                            topY,
                            centerZ,
                            0.0D, 0.1D, 0.0D
                    );
                }

                // Each extra particle uses its own draw, so several can appear in one tick. The
                // thresholds 0.1, 0.1 and 0.05 give about one tick in ten, ten and twenty.
                if (level.f_46441_.m_188501_() < 0.1F) {
                    level.m_7106_(ParticleTypes.f_123796_,
                            centerX, topY, centerZ,
                            0.0D, 0.05D, 0.0D);
                }

                if (level.f_46441_.m_188501_() < 0.05F) {
                    level.m_7106_(ParticleTypes.f_123797_,
                            centerX, topY, centerZ,
                            0.0D, 0.05D, 0.0D);
                }
            }
        }
    }

    private boolean hasUpgrade() {
        // Only an exact item match counts; the count and data of the upgrade stack are not
        // checked.
        return itemHandler.getStackInSlot(UPGRADE_SLOT).m_41720_() == Items.f_265918_;
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private boolean hasEnoughEnergy() {
        // 20 matches the energy drawn per progress step in tick.
        return energyStorage.getEnergyStored() >= 20;
    }

    public Optional<MaterialRefinerRecipe> getCurrentRecipe() {
        // The recipe lookup takes a container, so the handler's stacks are placed into a temporary
        // one. All three slots go in, output and upgrade included.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        // Yields a matching recipe of the refining type, or empty when none matches the slots.
        return this.f_58857_.m_7465_()
                .m_44015_(ModRecipes.REFINING_TYPE.get(), inventory, this.f_58857_);
    }

    private boolean canProcessRecipe(MaterialRefinerRecipe recipe) {
        if (recipe == null) return false;

        // 1. Check result validity
        ItemStack result = recipe.m_8043_(f_58857_.m_9598_());
        // Rejecting an empty result keeps a cycle from consuming input while producing nothing.
        if (result.m_41619_()) return false;

        // 2. Maximum slot stacking
        ItemStack outputSlotStack = itemHandler.getStackInSlot(OUTPUT_SLOT);
        // Only the count is compared with getInputCount; which item sits in the slot is left to
        // the recipe match.
        ItemStack inputSlotStack = itemHandler.getStackInSlot(INPUT_SLOT);

        // 3. Check sufficient input material
        if (inputSlotStack.m_41613_() < recipe.getInputCount()) {
            return false;
        }

        // The output must be empty, or hold the result's item and data with room for the whole
        // result. For example, 60 plus 4 passes against a max of 64, but 61 plus 4 does not.
        return outputSlotStack.m_41619_() ||
                (ItemStack.m_150942_(outputSlotStack, result) &&
                        (outputSlotStack.m_41613_() + result.m_41613_()) <= outputSlotStack.m_41741_());
    }

    private void craftItem(MaterialRefinerRecipe recipe) {
        // Returning here takes nothing from the slots; tick still resets progress afterwards.
        if(!canProcessRecipe(recipe)) return;
        // Suppressing updates lets the extract and the output write below send one block update
        // instead of one per change.
        this.itemHandler.setSuppressUpdates(true);

        ItemStack result = recipe.m_8043_(f_58857_.m_9598_());

        // Consume input items based on recipe input count
        this.itemHandler.extractItem(INPUT_SLOT, recipe.getInputCount(), false);

        // The output is a copy of the result, data included, with the combined count.
        ItemStack output = result.m_41777_();
        // Existing count plus result count: 10 in the output and a result of 2 give 12.
        // canProcessRecipe has already checked that the items match and the sum fits.
        output.m_41764_(this.itemHandler.getStackInSlot(OUTPUT_SLOT).m_41613_() + result.m_41613_());
        this.itemHandler.setStackInSlot(OUTPUT_SLOT, output);

        this.itemHandler.setSuppressUpdates(false);
        // Suppression must be lifted first, or forceUpdate would reach onContentsChanged and
        // return without marking or sending anything.
        this.itemHandler.forceUpdate(OUTPUT_SLOT);
        // Sends block event id 1 with value 0, which m_7531_ turns into 20 flash ticks.
        this.f_58857_.m_7696_(f_58858_, this.m_58900_().m_60734_(), 1, 0);
    }


    public ItemStack getStackInSlot(int slot) {
        return this.itemHandler.getStackInSlot(slot);
    }


    /**
     * Reports each slot change by marking the entity changed and, on the server, sending a block
     * update so clients get the new update tag. suppressUpdates lets several changes share one
     * report.
     */
    private class RefinerItemStackHandler extends ItemStackHandler {
        private boolean suppressUpdates = false;

        public RefinerItemStackHandler(int size) {
            super(size);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // While suppressed, changes are dropped, not queued, so forceUpdate must follow to
            // report them.
            if (suppressUpdates) return;

            MaterialRefinerBlockEntity.this.m_6596_();
            if (MaterialRefinerBlockEntity.this.f_58857_ != null && !MaterialRefinerBlockEntity.this.f_58857_.m_5776_()) {
                // Old and new state are the same; the call is made for the client sync through
                // flag 3, not for a state change.
                MaterialRefinerBlockEntity.this.f_58857_.m_7260_(
                        MaterialRefinerBlockEntity.this.f_58858_,
                        MaterialRefinerBlockEntity.this.m_58900_(),
                        MaterialRefinerBlockEntity.this.m_58900_(),
                        3
                );
            }
        }

        public void setSuppressUpdates(boolean suppress) {
            this.suppressUpdates = suppress;
        }

        /**
         * Does nothing while suppression is still on, so setSuppressUpdates(false) must come
         * first.
         */
        public void forceUpdate(int slot) {
            onContentsChanged(slot);
        }
    }

    /**
     * Adds saving and loading of the stored amount only; capacity and transfer limits come from
     * the constructor each time.
     */
    private class CustomEnergyStorage extends EnergyStorage {
        public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract) {
            super(capacity, maxReceive, maxExtract);
        }

        public void load(CompoundTag nbt) {
            // Sets the stored amount directly from the tag; a missing key reads as 0.
            this.energy = nbt.m_128451_("energy");
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("energy", energy);
            return tag;
        }
    }

    // GeckoLib implemented -----===-----====-----===-----====-----===-----====-----===-----====-----===-----====
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches clips without blending. The state is read from the
        // level each time the controller runs, and a missing level or a different block counts as
        // idle.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> {
            BlockState blockState = m_58904_() != null ?
                    m_58904_().m_8055_(m_58899_()) : null;

            boolean isWorking = blockState != null &&
                    blockState.m_60734_() instanceof MaterialRefiner &&
                    blockState.m_61143_(MaterialRefiner.WORKING);

            if(isWorking) {
                state.getController().setAnimation(
                        RawAnimation.begin().then("animation.mat_ref_shake", Animation.LoopType.LOOP));
            } else {
                state.getController().setAnimation(
                        RawAnimation.begin().then("animation.mat_ref_idle", Animation.LoopType.LOOP));
            }
            // CONTINUE keeps the controller playing in both branches.
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    private void handleSound() {
        if (this.f_58857_ == null || !this.f_58857_.m_5776_()) return; // Ensure client side

        boolean isWorking = m_58900_().m_61143_(MaterialRefiner.WORKING);

        // A new sound starts when none is held or the held one reports m_7801_, so a sound that
        // has ended is replaced while WORKING stays true.
        if (isWorking && (activeSound == null || activeSound.m_7801_())) {
            activeSound = new LoopingBlockSound(f_58857_, f_58858_,
                    ModSounds.MATERIAL_REFINER.get(), SoundSource.BLOCKS, 1.0f, MaterialRefiner.WORKING);
            Minecraft.m_91087_().m_91106_().m_120367_(activeSound);

        } else if (!isWorking && activeSound != null && !activeSound.m_7801_()) {
            // Stops the sound only while it is still playing, then drops the reference so the next
            // WORKING state starts a fresh one.
            Minecraft.m_91087_().m_91106_().m_120399_(activeSound);
            activeSound = null;
        }
    }

    @Override
    public void m_7651_() {
        // On removal, stops any sound this entity started and clears the reference before the base
        // removal runs.
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            if (activeSound != null) {
                Minecraft.m_91087_().m_91106_().m_120399_(activeSound);
                activeSound = null;
            }
        }
        super.m_7651_();
    }
    //  GeckoLib implemented [END] -----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====-----===-----====

    //-----==++++++==-----++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----==++++++==-----
    public int getProgress() {
        return this.progress;
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    // --------=====-------= NETT DATA HANDLER [START] =-------=====---------
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Builds the packet from this entity's update tag, m_5995_.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(net, pkt);
        // Applies the packet's tag through handleUpdateTag, so packet updates and initial update
        // tags take the same path.
        handleUpdateTag(pkt.m_131708_());
    }

    @Override
    public CompoundTag m_5995_() {
        // Carries inventory, energy and WORKING, but not progress, which reaches clients through
        // the menu's ContainerData.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128365_("energy", energyStorage.save());
        // The WORKING flag needs the block state, which is read only once a level is set.
        if (this.f_58857_ != null) {
            tag.m_128379_("working", m_58900_().m_61143_(MaterialRefiner.WORKING));
        }
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        energyStorage.load(tag.m_128469_("energy"));

        if (this.f_58857_ != null && this.f_58857_.m_5776_()) {
            // On the client, the sent WORKING value is written onto the local block state when it
            // differs, so particles, sound and animation follow the server.
            boolean workingState = tag.m_128471_("working");
            if (m_58900_().m_61143_(MaterialRefiner.WORKING) != workingState) {
                this.f_58857_.m_7731_(
                        this.f_58858_,
                        m_58900_().m_61124_(MaterialRefiner.WORKING, workingState),
                        3
                );
            }
            // Clears any leftover suppression, then reports a change. On the client this only
            // marks the entity changed, because onContentsChanged sends block updates only on the
            // server.
            itemHandler.setSuppressUpdates(false);
            itemHandler.forceUpdate(INPUT_SLOT);

            // As on the server, an update with identical old and new state flags the block for
            // refresh with the loaded contents.
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public boolean m_7531_(int id, int type) {
        // Only id 1 is handled here; any other id goes to the base class.
        if (id == 1) {
            this.flashTicks = 20;  // Block event sent after crafting
            return true;
        }
        return super.m_7531_(id, type);
    }

    @Nullable
    @Override
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, so both methods hand out the same packet.
        return getUpdatePacket();
    }
    // --------=====-------= NETT DATA HANDLER [END] =-------=====---------
}
