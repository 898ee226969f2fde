/*
 * Runs a nine-slot, energy-fed processing machine whose recipes depend on which of three arm items
 * sits in slot 0 and whether that arm's companion items are present. The static tick splits by
 * side: the server pulls energy from neighbours every 20 ticks, advances progress while hasRecipe
 * and the energy floor hold, crafts at maxProgress and writes the WORKING property, while the
 * client runs clientTick for arm-specific sounds and particles. Slot changes refresh cached flags
 * through updateSlotVisibility, and those flags drive the animation, both hasUpgrade overloads and
 * the recipe gates. m_183515_ and m_142466_ persist and restore the shared fields and also carry
 * them to clients.
 */
package net.bravaren.block.BlockEntity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;
import net.bravaren.item.ModItems;
import net.bravaren.screen.IndustrialSteamApparatusMenu;
import net.bravaren.sounds.LoopingBlockSound;
import net.bravaren.sounds.ModSounds;
import net.bravaren.util.ISAUpgradeType;
import net.bravaren.util.ModTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * GeoBlockEntity supplies the animated model through registerControllers and the cache, and
 * MenuProvider lets the block open IndustrialSteamApparatusMenu bound to this entity's data view.
 */
public class IndustrialSteamApparatusBlockEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {
    /**
     * One singleton cache per entity, handed out by getAnimatableInstanceCache, so every render of
     * this block shares a single animation state.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    // IDLE
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.ISA.idle");

    // Arm animations
    private static final RawAnimation DRILL_ANIM = RawAnimation.begin().thenLoop("animation.ISA.drill");
    /**
     * Each arm animation is a looping clip, so it keeps repeating for as long as animate keeps
     * choosing it; the names must match the clips in the model's animation data.
     */
    private static final RawAnimation PRESS_ANIM = RawAnimation.begin().thenLoop("animation.ISA.press");
    private static final RawAnimation WIREMILL_ANIM = RawAnimation.begin().thenLoop("animation.ISA.wire_mill");

    /**
     * A transition length of 0 makes a change of arm or WORKING state switch clips at once, and
     * animate is asked on each animation update which clip should play.
     */
    private final AnimationController<IndustrialSteamApparatusBlockEntity> mainController =
            new AnimationController<>(this, "controller", 0, this::animate);

    /**
     * Backs all nine slots; the index constants below name them, and every content change
     * re-derives the visibility flags before anything reads them.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            // Update all visibility flags when any slot changes
            updateSlotVisibility();
            // The flags are recomputed first, so anything that runs on the back of this call
            // already sees the new slot contents.
            m_6596_();

            // Ensure sync occurs with block state update
            Level currentLevel = f_58857_;
            // f_46443_ is the same flag tick uses to route into clientTick, so this block update
            // is requested only on the server side.
            if (currentLevel != null && !currentLevel.f_46443_) {
                BlockPos pos = m_58899_();
                BlockState state = m_58900_();
                // Old and new state are the same object, so the call carries no block change of
                // its own and only causes the update traffic for this position.
                currentLevel.m_7260_(pos, state, state, 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Decides what hoppers, menus and other inserters may place; setStackInSlot skips this
            // check, which is how craftItem still fills the output slot that rejects everything
            // here.
            return switch (slot) {
                // Only the three arm items fit the arm slot, so getArmType can return NONE only
                // while that slot is empty.
                case ARM_SLOT -> stack.m_150930_(ModItems.PRESS_ARM.get()) ||
                        stack.m_150930_(ModItems.DRILL_ARM.get()) ||
                        stack.m_150930_(ModItems.WIREMILL_ARM.get());
                case INPUT_SLOT_1, INPUT_SLOT_2 -> true;
                // Nothing may be inserted into the output, so it only ever grows through
                // craftItem.
                case OUTPUT_SLOT -> false;
                case PIPE_SLOT -> stack.m_150930_(ModItems.ISA_PIPES.get());
                case CONTAINER_SLOT -> stack.m_150930_(ModBlocks.TIN_RED_CONTAINER_ITEM.get());
                case GEAR_SLOT -> stack.m_150930_(ModItems.ISA_GEAR.get());
                // A stack of copper wires is accepted here, but clockSlotVisible and the drill
                // dependency both test for the copper watch alone, so wires in this slot unlock
                // nothing.
                case WATCH_SLOT -> stack.m_150930_(ModItems.COPPER_WATCH.get()) ||
                        stack.m_150930_(ModItems.FEW_COPPER_WIRES.get());
                case UPGRADE_SLOT -> true;
                default -> false;
            };
        }
    };

    // Slot indices
    private static final int ARM_SLOT = 0;
    /**
     * These values double as case labels in isItemValid and must stay compile-time constants;
     * updateSlotVisibility reads slot 0 and clientTick reads slot 1 by literal, so renumbering
     * ARM_SLOT or INPUT_SLOT_1 would leave those reads pointing at the old positions.
     */
    private static final int INPUT_SLOT_1 = 1;
    private static final int INPUT_SLOT_2 = 2;
    private static final int OUTPUT_SLOT = 3;
    private static final int PIPE_SLOT = 4;
    private static final int CONTAINER_SLOT = 5;
    private static final int GEAR_SLOT = 6;
    private static final int WATCH_SLOT = 7;
    private static final int UPGRADE_SLOT = 8;

    /**
     * Stays empty until onLoad wraps itemHandler, so an item capability request before that yields
     * an empty optional; invalidateCaps clears it again.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Built in the constructor as a view over progress, maxProgress and the energy fields, and
     * handed to every menu opened by m_7208_.
     */
    protected final ContainerData data;
    /**
     * Index order shared by both ContainerData accessors; m_6499_ returns 6 for these six
     * entries. A value reaches the client in 16 bits, so energy and capacity are sent as their low
     * halves at 2 and 3 and their high halves at 4 and 5.
     */
    private static final int DATA_PROGRESS = 0;
    private static final int DATA_MAX_PROGRESS = 1;
    private static final int DATA_ENERGY = 2;
    private static final int DATA_MAX_ENERGY = 3;
    /**
     * Reading index 4 gives energyStored >> 16, so a stored value of 70000 yields 1 here and 4464
     * at index 2.
     */
    private static final int DATA_ENERGY_HIGH = 4;
    private static final int DATA_MAX_ENERGY_HIGH = 5;

    /**
     * Counts crafting ticks: tick adds one per tick with enough energy and a valid recipe, and
     * craftItem or resetProgress put it back to 0.
     */
    private int progress = 0;
    /**
     * With 100 ticks per craft and ENERGY_PER_TICK at 50, one finished craft costs 100 × 50 = 5000
     * energy.
     */
    private int maxProgress = 100;
    private int energyStored = 0;
    /**
     * This default exceeds 65535, which is why the data view splits energy into halves; it is not
     * written to the saved tag, so it comes back as 100000 after every load.
     */
    private int maxEnergyStored = 100000; // Large capacity
    /**
     * Caps a single receiveEnergy call, and also the amount tick asks a neighbour to offer per
     * side in one pull.
     */
    private static final int MAX_RECEIVE = 400;

    /**
     * Lowers the stored amount along with the capacity: stored 5000 with a new maximum of 3000
     * leaves 3000.
     */
    private void setMaxEnergy(int value) {
        this.maxEnergyStored = value;
        this.energyStored = Math.min(this.energyStored, this.maxEnergyStored);
        this.m_6596_();
    }

    /**
     * Clamps only from above, so a value of 120000 with capacity 100000 is stored as 100000 while
     * a negative value passes through unchanged.
     */
    private void setEnergy(int energy) {
        this.energyStored = Math.min(energy, this.maxEnergyStored);
        this.m_6596_();
    }

    /**
     * Unlike the item capability, this one is built once at construction; it reads and writes the
     * outer energyStored and maxEnergyStored directly, so the capability, the data view and the
     * saved tag all see the same numbers.
     */
    private final LazyOptional<IEnergyStorage> lazyEnergy = LazyOptional.of(() -> new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // An offer of 1000 accepts 400, and an offer of 120 accepts 120, never more than the
            // room left. With simulate set, the same figure is returned without touching
            // energyStored.
            int energyReceived = Math.min(Math.min(maxReceive, MAX_RECEIVE), maxEnergyStored - energyStored);
            // Only a real transfer changes energyStored and calls m_6596_; a simulated one just
            // reports how much would have fitted.
            if (!simulate) {
                energyStored = Math.min(energyStored + energyReceived, maxEnergyStored);
                m_6596_();
            }
            return energyReceived;
        }

        // Returns 0 for every request, which with canExtract false keeps neighbours from drawing
        // energy out of this machine.
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return energyStored;
        }

        @Override
        public int getMaxEnergyStored() {
            return maxEnergyStored;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            // Accepts input from every side, because getCapability ignores the side it is asked
            // for.
            return true;
        }
    });

    // Upgrade slot visibility flags
    private boolean bigGearSlotVisible = false;
    /**
     * These flags cache what the slots hold and change only in updateSlotVisibility; they are not
     * saved, and m_142466_ rebuilds them from the loaded inventory.
     */
    private boolean clockSlotVisible = false;
    private boolean hopperSlotVisible = false;
    private boolean pipesVisible = false;

    /**
     * All three arm flags test the same slot 0 stack against three different arm items, so at most
     * one of them is true at a time.
     */
    private boolean pressArmSlotVisible = false;
    private boolean drillArmSlotVisible = false;
    private boolean wiremillArmSlotVisible = false;
    private boolean level3Visible = false; // "Fully Upgraded" - arm dependencies met
    /**
     * Set when the drill loop sound is queued, so it is not queued again on each client tick, and
     * cleared once the drill stops working, so the next run queues it again.
     */
    private transient boolean drillLoopActive = false;

    /**
     * hasEnoughEnergy requires at least this much before a tick may advance, so 49 stored pauses
     * crafting while 50 allows exactly one more tick.
     */
    public static final int ENERGY_PER_TICK = 50;
    /**
     * Equal to the initial maxProgress; tick compares progress against the instance field, not
     * this constant.
     */
    public static final int MAX_PROGRESS = 100;
    /**
     * An EnumSet, so an upgrade is either present or not and duplicates collapse; it is saved as
     * ordinals and changed only through addUpgrade and removeUpgrade.
     */
    private final Set<ISAUpgradeType> installedUpgrades = EnumSet.noneOf(ISAUpgradeType.class);

    /**
     * Derived on demand by getArmType from the arm flags and used to pick recipes, the consumption
     * branch and the client effects.
     */
    private enum ArmType {
        NONE,
        PRESS,
        DRILL,
        WIREMILL
    }

    /**
     * The data view is created here because its anonymous class reads and writes this instance's
     * fields.
     */
    public IndustrialSteamApparatusBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.INDUSTRIAL_STEAM_APPARATUS_BE.get(), pPos, pBlockState);

        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                // Unknown indices read as 0, so a menu asking past index 5 gets no error.
                return switch (index) {
                    case DATA_PROGRESS -> progress;
                    case DATA_MAX_PROGRESS -> maxProgress;
                    // Splitting keeps each value within 16 bits: 70000 goes out as 4464 here and 1
                    // at index 4, since 1 × 65536 + 4464 = 70000; the default 100000 splits into
                    // 34464 and 1.
                    case DATA_ENERGY -> energyStored & 0xFFFF;
                    case DATA_MAX_ENERGY -> maxEnergyStored & 0xFFFF;
                    case DATA_ENERGY_HIGH -> energyStored >> 16;
                    case DATA_MAX_ENERGY_HIGH -> maxEnergyStored >> 16;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                // Writes to indices 0 to 3 go through the same setters as the rest of the class,
                // so energy is clamped to the capacity; a write to any other index changes
                // nothing.
                switch (index) {
                    case DATA_PROGRESS -> progress = value;
                    case DATA_MAX_PROGRESS -> maxProgress = value;
                    case DATA_ENERGY -> setEnergy(value);
                    case DATA_MAX_ENERGY -> setMaxEnergy(value);
                }
            }

            @Override
            public int m_6499_() { return 6; }
        };
    }

    /**
     * Copies each of the nine slot stacks into a temporary SimpleContainer of the same size so
     * Containers.m_19002_ can handle them together at this block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for(int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The only controller registered, so every clip this model plays is chosen by animate.
        controllers.add(this.mainController);
    }

    /**
     * Picks the clip from the WORKING property and the arm flags, and stops the controller when
     * the state at this position no longer belongs to IndustrialSteamApparatusBlock, for example
     * after the block was replaced.
     */
    private <E extends GeoAnimatable> PlayState animate(AnimationState<E> event) {
        try {
            var state = this.m_58900_();
            if (!(state.m_60734_() instanceof IndustrialSteamApparatusBlock)) {
                return PlayState.STOP;
            }

            boolean isWorking = state.m_61143_(IndustrialSteamApparatusBlock.WORKING);

            if (isWorking) {
                // Choose animation based on which arm is installed
                if (this.isPressArmSlotVisible()) {
                    // The arm checks run in the same order as getArmType, press before drill
                    // before wiremill, so the clip always matches the arm the recipes use.
                    event.getController().setAnimation(PRESS_ANIM);
                } else if (this.isDrillArmSlotVisible()) {
                    event.getController().setAnimation(DRILL_ANIM);
                } else if (this.isWiremillArmSlotVisible()) {
                    event.getController().setAnimation(WIREMILL_ANIM);
                } else {
                    // WORKING can be true only while a recipe runs, and a recipe needs an arm, so
                    // this fallback covers flags that have not caught up with the block state yet.
                    event.getController().setAnimation(IDLE_ANIM);
                }
            } else {
                event.getController().setAnimation(IDLE_ANIM);
            }

            return PlayState.CONTINUE;
        } catch (Exception e) {
            // Any exception while choosing a clip is printed and turned into STOP, so a failure
            // freezes the animation instead of propagating out of the animation update.
            System.err.println("ERROR in animate(): " + e.getMessage());
            e.printStackTrace();
            return PlayState.STOP;
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public CompoundTag m_5995_() {
        // Starts from an empty tag and fills it with the same writer used for saving, so clients
        // receive inventory, energy, progress and upgrades, and handleUpdateTag reads them back
        // through m_142466_.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity, and onDataPacket applies its tag with the same
        // reader used for loading.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A packet without a tag is ignored, leaving the client's current values in place.
        if (pkt.m_131708_() != null) {
            m_142466_(pkt.m_131708_());
        }
    }

    // Upgrade management
    public void addUpgrade(ISAUpgradeType upgrade) {
        // The EnumSet add returns false for an upgrade that is already present, so a duplicate add
        // triggers neither m_6596_ nor a block update.
        if (this.installedUpgrades.add(upgrade)) {
            this.m_6596_();
            if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
                this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            }
        }
    }

    /**
     * Removing an upgrade that is not installed is a no-op for the same reason: only an actual
     * change marks the entity and requests an update.
     */
    public void removeUpgrade(ISAUpgradeType upgrade) {
        if (this.installedUpgrades.remove(upgrade)) {
            this.m_6596_();
            if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
                this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            }
        }
    }

    public boolean isBigGearSlotVisible() {
        return bigGearSlotVisible;
    }

    public boolean isClockSlotVisible() {
        return clockSlotVisible;
    }

    public boolean isHopperSlotVisible() {
        return hopperSlotVisible;
    }

    public boolean isPipesVisible() {
        return pipesVisible;
    }

    /**
     * animate and getArmType both consult this flag, so it decides the clip shown as well as the
     * recipe set.
     */
    public boolean isPressArmSlotVisible() {
        return pressArmSlotVisible;
    }

    public boolean isDrillArmSlotVisible() {
        return drillArmSlotVisible;
    }

    public boolean isWiremillArmSlotVisible() {
        return wiremillArmSlotVisible;
    }

    public boolean isLevel3Visible() {
        return level3Visible;
    }



    /**
     * Answers from the slot-derived flags, not from installedUpgrades, so addUpgrade has no effect
     * on this result; the switch expression has no default, which requires every ISAUpgradeType
     * constant to be listed and throws for a null argument.
     */
    public boolean hasUpgrade(net.bravaren.util.ISAUpgradeType upgrade) {
        return switch (upgrade) {
            case PRESS -> this.isPressArmSlotVisible();
            case DRILL -> this.isDrillArmSlotVisible();
            case WIRE_MILL -> this.isWiremillArmSlotVisible();
            case COPPER_GEAR -> this.isBigGearSlotVisible();
            case CLOCK -> this.isClockSlotVisible();
            case HOPPER -> this.isHopperSlotVisible();
        };
    }

    /**
     * Lower-cases the name and accepts several aliases per flag, so "Drill" and "drill_arm" both
     * read drillArmSlotVisible; an unknown name returns false, while a null name throws at
     * toLowerCase.
     */
    public boolean hasUpgrade(String type) {
        return switch (type.toLowerCase()) {
            case "pipes", "pipe", "pipes_visible" -> this.isPipesVisible();
            case "container", "hopper", "container_visible", "block_entity" -> this.isHopperSlotVisible();
            case "clock", "watch", "clock_visible" -> this.isClockSlotVisible();
            case "gear", "big_gear", "copper_gear", "gear_visible" -> this.isBigGearSlotVisible();
            case "press", "metal_press", "press_arm" -> this.isPressArmSlotVisible();
            case "drill", "drill_arm" -> this.isDrillArmSlotVisible();
            case "wiremill", "wire_mill", "wiremill_arm" -> this.isWiremillArmSlotVisible();
            case "level3", "tier3", "all_dependencies", "fully_upgraded" -> this.isLevel3Visible();
            default -> false;
        };
    }

    /**
     * Called from onContentsChanged and at the end of m_142466_; it recomputes all eight flags but
     * compares only five of them, so an arm swap that leaves level3Visible unchanged sends no
     * update from here and relies on the update requested in onContentsChanged.
     */
    private void updateSlotVisibility() {
        boolean oldPipesVisible = pipesVisible;
        boolean oldHopperVisible = hopperSlotVisible;
        boolean oldGearVisible = bigGearSlotVisible;
        boolean oldClockVisible = clockSlotVisible;
        boolean oldLevel3 = level3Visible;

        // Check which arm is installed
        ItemStack armStack = itemHandler.getStackInSlot(0);
        // Slot 0 is read by literal here and matches ARM_SLOT; an empty stack sets all three arm
        // flags to false.
        pressArmSlotVisible = !armStack.m_41619_() && armStack.m_150930_(ModItems.PRESS_ARM.get());
        drillArmSlotVisible = !armStack.m_41619_() && armStack.m_150930_(ModItems.DRILL_ARM.get());
        wiremillArmSlotVisible = !armStack.m_41619_() && armStack.m_150930_(ModItems.WIREMILL_ARM.get());

        // Check dependency slots
        ItemStack pipeStack = itemHandler.getStackInSlot(PIPE_SLOT);
        // Each dependency flag needs both a non-empty stack and the exact expected item, so a slot
        // filled through setStackInSlot with some other item still leaves its flag false.
        pipesVisible = !pipeStack.m_41619_() && pipeStack.m_150930_(ModItems.ISA_PIPES.get());

        ItemStack containerStack = itemHandler.getStackInSlot(CONTAINER_SLOT);
        hopperSlotVisible = !containerStack.m_41619_() && containerStack.m_150930_(ModBlocks.TIN_RED_CONTAINER_ITEM.get());

        ItemStack gearStack = itemHandler.getStackInSlot(GEAR_SLOT);
        bigGearSlotVisible = !gearStack.m_41619_() && gearStack.m_150930_(ModItems.ISA_GEAR.get());

        ItemStack watchStack = itemHandler.getStackInSlot(WATCH_SLOT);
        clockSlotVisible = !watchStack.m_41619_() && watchStack.m_150930_(ModItems.COPPER_WATCH.get());

        // "Fully Upgraded" is true when any arm is installed and its dependencies are met
        level3Visible = hasRequiredDependencies();

        // If any visibility change, request sync so client updates renderer/GUI
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Only the server compares the old values, so a client applying an update tag
            // recomputes the flags without asking for another update.
            if (oldPipesVisible != pipesVisible ||
                oldHopperVisible != hopperSlotVisible ||
                oldGearVisible != bigGearSlotVisible ||
                oldClockVisible != clockSlotVisible ||
                oldLevel3 != level3Visible) {
                m_6596_();
                // Use a block state update to ensure the update tag is sent to clients
                BlockState state = m_58900_();
                f_58857_.m_7260_(f_58858_, state, state, 3);
            }
        }
    }

    private void processCrafting() {

    }

    /**
     * Precedence is press, drill, wiremill; since at most one arm flag is set, the order matters
     * only if the flags are ever derived differently.
     */
    private ArmType getArmType() {
        if (pressArmSlotVisible) {
            return ArmType.PRESS;
        } else if (drillArmSlotVisible) {
            return ArmType.DRILL;
        } else if (wiremillArmSlotVisible) {
            return ArmType.WIREMILL;
        }
        return ArmType.NONE;
    }

    /**
     * Reads both input slots and returns a new result stack for the first matching recipe of the
     * current arm, or ItemStack.f_41583_ when nothing matches; it changes nothing, so hasRecipe
     * and craftItem can both call it.
     */
    private net.minecraft.world.item.ItemStack computeOutputForInputs() {
        ArmType arm = getArmType();
        ItemStack in1 = itemHandler.getStackInSlot(INPUT_SLOT_1);
        ItemStack in2 = itemHandler.getStackInSlot(INPUT_SLOT_2);

        // Every recipe needs both input slots, one matching item in each, so a single item in
        // either slot never produces anything.
        switch (arm) {
            case PRESS: {
                // PRESS RECIPES
                // 2 copper blocks -> 2 copper plates
                boolean copperBlock = in1.m_150930_(Items.f_151000_) && in2.m_150930_(Items.f_151000_);
                if (copperBlock) return new ItemStack(ModItems.COPPER_PLATE.get(), 2);

                // 2 toughened copper blocks -> 2 toughened copper plates
                boolean toughenedCopper = in1.m_150930_(ModBlocks.TOUGHENED_COPPER_BLOCK.get().m_5456_()) && in2.m_150930_(ModBlocks.TOUGHENED_COPPER_BLOCK.get().m_5456_());
                if (toughenedCopper) return new ItemStack(ModItems.TOUGHENED_COPPER_PLATE.get(), 2);

                // 2 iron blocks -> 2 iron plates
                boolean ironBlock = in1.m_150930_(Items.f_41913_) && in2.m_150930_(Items.f_41913_);
                if (ironBlock) return new ItemStack(ModItems.IRON_PLATE.get(), 2);

                // 2 tin blocks -> 2 tin plates
                boolean tinBlock = in1.m_150930_(ModBlocks.TIN_BLOCK.get().m_5456_()) && in2.m_150930_(ModBlocks.TIN_BLOCK.get().m_5456_());
                if (tinBlock) return new ItemStack(ModItems.TIN_PLATE.get(), 2);

                // 2 ingots of the same metal -> 2 small plates
                if (in1.m_41613_() >= 1 && in2.m_41613_() >= 1) {
                    if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER)) {
                        return new ItemStack(ModItems.SMALL_COPPER_PLATE.get(), 2);
                    }
                    if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_TIN) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_TIN)) {
                        return new ItemStack(ModItems.SMALL_TIN_PLATE.get(), 2);
                    }
                    if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_IRON) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_IRON)) {
                        return new ItemStack(ModItems.SMALL_IRON_PLATE.get(), 2);
                    }
                }
                break;
            }
            case DRILL: {
                // DRILL RECIPES
                // raw copper + raw copper -> 3 crushed unfiltered copper ore
                boolean copper = in1.m_150930_(Items.f_151051_) && in2.m_150930_(Items.f_151051_);
                // Checks run top to bottom and the first match wins, so two raw copper give 3
                // crushed unfiltered copper ore without testing the later drill recipes.
                if (copper) return new ItemStack(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 3);

                // raw iron + raw iron -> 3 unfiltered iron ore
                boolean iron = in1.m_150930_(Items.f_151050_) && in2.m_150930_(Items.f_151050_);
                if (iron) return new ItemStack(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get(), 3);

                // raw tin + raw tin -> 3 unfiltered tin ore
                boolean tin = in1.m_150930_(ModItems.RAW_TIN.get()) && in2.m_150930_(ModItems.RAW_TIN.get());
                if (tin) return new ItemStack(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get(), 3);

                // raw bismuth + raw bismuth -> 3 unfiltered bismuth ore
                boolean bismuth = in1.m_150930_(ModItems.RAW_BISMUTH.get()) && in2.m_150930_(ModItems.RAW_BISMUTH.get());
                if (bismuth) return new ItemStack(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get(), 3);

                // flint + flint -> 2 cracked flints
                boolean flint = in1.m_150930_(Items.f_42484_) && in2.m_150930_(Items.f_42484_);
                if (flint) return new ItemStack(ModItems.CRACKED_FLINT.get(), 2);
                break;
            }
            case WIREMILL: {
                // WIREMILL RECIPES
                // 2 copper ingots -> 4 copper wires
                boolean copper = in1.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER);
                // Matching is by tag, so any item carrying the copper ingot tag counts; two of
                // them give 4 copper wires.
                if (copper) return new ItemStack(ModItems.FEW_COPPER_WIRES.get(), 4);

                // 2 iron ingots -> 4 of a vanilla item
                boolean iron = in1.m_204117_(ModTags.Items.FORGE_INGOTS_IRON) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_IRON);
                if (iron) return new ItemStack(Items.f_42025_, 4);

                // 2 iron nuggets -> 4 of a vanilla item
                boolean ironNugget = in1.m_150930_(Items.f_42749_) && in2.m_150930_(Items.f_42749_);
                if (ironNugget) return new ItemStack(Items.f_42026_, 4);

                // 1 small copper plate + 1 vanilla item (either order) -> 2 7mm copper rounds
                boolean ammo = (in1.m_150930_(ModItems.SMALL_COPPER_PLATE.get()) && in2.m_150930_(Items.f_42403_)) ||
                              (in1.m_150930_(Items.f_42403_) && in2.m_150930_(ModItems.SMALL_COPPER_PLATE.get()));
                // The two orders are tested separately, so a small copper plate can sit in either
                // input slot.
                if (ammo) return new ItemStack(ModItems.AMMO_7MM_COPPER_ROUND.get(), 2);

                // 1 small tin plate + 1 vanilla item (either order) -> 4 3.5mm copper rounds
                boolean ammo3_5mm = (in1.m_150930_(ModItems.SMALL_TIN_PLATE.get()) && in2.m_150930_(Items.f_42403_)) ||
                                   (in1.m_150930_(Items.f_42403_) && in2.m_150930_(ModItems.SMALL_TIN_PLATE.get()));
                if (ammo3_5mm) return new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 4);
                break;
            }
            default:
                break;
        }
        // Reached for ArmType.NONE and for any pair of inputs no recipe above matched.
        return ItemStack.f_41583_;
    }

    private boolean hasRecipe() {
        // No recipes unless the arm's dependencies are installed
        if (!hasRequiredDependencies()) return false;

        // Dependencies are tested before the inputs, so a valid pair of inputs stays idle until
        // the arm's companion items are in place.
        ItemStack result = computeOutputForInputs();
        if (result.m_41619_()) return false;

        ItemStack currentOutput = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (currentOutput.m_41619_()) return true;
        // Stacking requires m_150942_ to match the two stacks and the sum to stay within m_41741_:
        // with a limit of 64, 62 plates plus 2 still fit, but 63 plus 2 would not, so the machine
        // stops and tick resets progress.
        if (ItemStack.m_150942_(currentOutput, result)) {
            return currentOutput.m_41613_() + result.m_41613_() <= currentOutput.m_41741_();
        }
        // A different item already in the output blocks the recipe instead of being replaced.
        return false;
    }

    /**
     * Returns false when no arm is installed or the container slot is empty, and otherwise checks
     * the one extra slot that belongs to the installed arm.
     */
    private boolean hasRequiredDependencies() {
        // Every ISA arm requires:
        // 1. Tin Red Container (slot 5)
        // 2. The upgrade matching the arm type:
        //    - Press: Big Gear (slot 6)
        //    - Drill: Copper Watch (slot 7)
        //    - Wiremill: Steam Pipes (slot 4)
        ArmType arm = getArmType();

        // 1. Tin Red Container (REQUIRED)
        boolean hasContainer = !itemHandler.getStackInSlot(CONTAINER_SLOT).m_41619_();
        // The container test here only checks that the slot is non-empty; isItemValid keeps other
        // items out of it during normal insertion.
        if (!hasContainer) return false;

        // 2. Check that the single appropriate upgrade is installed for the arm type
        return switch (arm) {
            case PRESS -> {
                // Press requires Big Gear
                boolean hasGear = !itemHandler.getStackInSlot(GEAR_SLOT).m_41619_();
                // Unlike the drill and wiremill cases, the press case checks only that the gear
                // slot is non-empty, not which item it holds.
                yield hasGear;
            }
            case DRILL -> {
                // Drill requires Copper Watch
                boolean hasCopperWatch = !itemHandler.getStackInSlot(WATCH_SLOT).m_41619_() && itemHandler.getStackInSlot(WATCH_SLOT).m_150930_(ModItems.COPPER_WATCH.get());
                yield hasCopperWatch;
            }
            case WIREMILL -> {
                // Wiremill requires Steam Pipes AND Tin Red Container
                boolean hasPipes = !itemHandler.getStackInSlot(PIPE_SLOT).m_41619_() && itemHandler.getStackInSlot(PIPE_SLOT).m_150930_(ModItems.ISA_PIPES.get());
                boolean hasTinRedContainer = !itemHandler.getStackInSlot(CONTAINER_SLOT).m_41619_() && itemHandler.getStackInSlot(CONTAINER_SLOT).m_150930_(ModBlocks.TIN_RED_CONTAINER_ITEM.get());
                // The wiremill case tests the container a second time, now also for the exact
                // item, so a foreign item in that slot fails only this arm.
                yield hasPipes && hasTinRedContainer;
            }
            case NONE -> false; // No arm installed
        };
    }

    // Method to get dependency requirements as string for GUI
    public String getRequiredDependenciesString() {
        // Returns fixed English text for the current arm, for display in the GUI.
        ArmType arm = getArmType();

        return switch (arm) {
            case PRESS -> "Container + Gear"; // Press: requires Big Gear
            case DRILL -> "Container + Copper Watch"; // Drill: requires Copper Watch
            case WIREMILL -> "Container + Pipes"; // Wiremill: requires both Pipes and Tin Red Container
            case NONE -> "No arm installed";
        };
    }

    private void onRecipeCompleted() {
        // Returns on a missing level and on the client side, so the sound and particles below are
        // issued only from the server.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        // Sound and particle burst at the block center
        BlockPos pos = this.m_58899_();
        // The effects are centred on the block's horizontal middle and 0.8 above its base.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.8;
        double z = pos.m_123343_() + 0.5;
        f_58857_.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.BLOCKS, 0.5f, 1.0f);
        for (int i = 0; i < 8; i++) {
            // Each of the 8 particles starts within ±0.25 of the centre on every axis, since
            // (random − 0.5) × 0.5 spans −0.25 to 0.25, and drifts at most 0.05 sideways.
            f_58857_.m_7106_(ParticleTypes.f_123748_, x + (f_58857_.f_46441_.m_188500_() - 0.5) * 0.5, y + (f_58857_.f_46441_.m_188500_() - 0.5) * 0.5, z + (f_58857_.f_46441_.m_188500_() - 0.5) * 0.5, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1, f_58857_.f_46441_.m_188500_() * 0.1, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1);
        }
        for (int i = 0; i < 3; i++) {
            // Three more particles rise at a fixed 0.1 with a sideways drift of at most ±0.01.
            f_58857_.m_7106_(ParticleTypes.f_123762_, x, y, z, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.02, 0.1, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.02);
        }
    }

    /**
     * Runs only when tick's progress reaches maxProgress, right after hasRecipe passed in the same
     * tick, so the output slot was already checked for room; it recomputes the result from the
     * same inputs so it cannot disagree with hasRecipe.
     */
    private void craftItem() {
        net.minecraft.world.item.ItemStack result = computeOutputForInputs();
        if (result.m_41619_()) {
            resetProgress();
            return;
        }

        // Consume inputs based on same conditions used in compute
        ItemStack in1 = itemHandler.getStackInSlot(INPUT_SLOT_1);
        // Each branch below mirrors a recipe in computeOutputForInputs and takes one item from
        // each input slot; each real extraction goes through onContentsChanged, so the flags and
        // block update follow every removal.
        ItemStack in2 = itemHandler.getStackInSlot(INPUT_SLOT_2);
        ArmType arm = getArmType();
        // Recipes that name an output count of 2 to 4 still consume just one item per input slot.
        switch (arm) {
            case PRESS:
                if (in1.m_150930_(Items.f_151000_) && in2.m_150930_(Items.f_151000_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(Items.f_41913_) && in2.m_150930_(Items.f_41913_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(ModBlocks.TIN_BLOCK.get().m_5456_()) && in2.m_150930_(ModBlocks.TIN_BLOCK.get().m_5456_())) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(ModBlocks.TOUGHENED_COPPER_BLOCK.get().m_5456_()) && in2.m_150930_(ModBlocks.TOUGHENED_COPPER_BLOCK.get().m_5456_())) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_TIN) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_TIN)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_IRON) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_IRON)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else { resetProgress(); return; }
                break;
            case DRILL:
                if (in1.m_150930_(Items.f_151051_) && in2.m_150930_(Items.f_151051_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(Items.f_151050_) && in2.m_150930_(Items.f_151050_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(ModItems.RAW_TIN.get()) && in2.m_150930_(ModItems.RAW_TIN.get())) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(ModItems.RAW_BISMUTH.get()) && in2.m_150930_(ModItems.RAW_BISMUTH.get())) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(Items.f_42484_) && in2.m_150930_(Items.f_42484_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else { resetProgress(); return; }
                break;
            case WIREMILL:
                if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_204117_(ModTags.Items.FORGE_INGOTS_IRON) && in2.m_204117_(ModTags.Items.FORGE_INGOTS_IRON)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if (in1.m_150930_(Items.f_42749_) && in2.m_150930_(Items.f_42749_)) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if ((in1.m_150930_(ModItems.SMALL_COPPER_PLATE.get()) && in2.m_150930_(Items.f_42403_)) ||
                          (in1.m_150930_(Items.f_42403_) && in2.m_150930_(ModItems.SMALL_COPPER_PLATE.get()))) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else if ((in1.m_150930_(ModItems.SMALL_TIN_PLATE.get()) && in2.m_150930_(Items.f_42403_)) ||
                          (in1.m_150930_(Items.f_42403_) && in2.m_150930_(ModItems.SMALL_TIN_PLATE.get()))) {
                    itemHandler.extractItem(INPUT_SLOT_1, 1, false);
                    itemHandler.extractItem(INPUT_SLOT_2, 1, false);
                } else { resetProgress(); return; }
                break;
            default:
        }

        // Place into output, stacking if allowed
        ItemStack currentOutput = itemHandler.getStackInSlot(OUTPUT_SLOT);
        // An empty output receives a copy of the result, while a matching output grows by the
        // result's count through m_41769_, which hasRecipe has already bounded.
        if (currentOutput.m_41619_()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, result.m_41777_());
        } else if (ItemStack.m_150942_(currentOutput, result)) {
            currentOutput.m_41769_(result.m_41613_());
        }

        // Progress goes back to 0 after every craft, so the next item needs another full 100
        // ticks.
        resetProgress();
    }

    private boolean hasEnoughEnergy() {
        // Compared before each tick's deduction, so crafting never starts a tick it cannot pay
        // for.
        return energyStored >= ENERGY_PER_TICK;
    }

    private void consumeEnergy() {
        // The floor at 0 keeps energyStored non-negative even if this ran below ENERGY_PER_TICK.
        energyStored = Math.max(0, energyStored - ENERGY_PER_TICK);
        m_6596_();
    }

    private void resetProgress() {
        // Also used by tick when the recipe disappears mid-craft, so partial progress is lost in
        // that case.
        progress = 0;
        m_6596_();
    }

    /**
     * Called at the end of every server tick; asking the level for the state at this position
     * picks up a WORKING value written earlier in the same tick.
     */
    private void syncData() {
        Level level = this.f_58857_;
        if (level != null && !level.f_46443_) {
            BlockState state = level.m_8055_(this.f_58858_);
            level.m_7260_(this.f_58858_, state, state, 3);
        }
    }

    /**
     * Purely cosmetic and client-side: it reads the WORKING property and the arm type to choose
     * sounds and particles, and changes no game state apart from drillLoopActive.
     */
    private void clientTick(Level level, BlockPos pos, BlockState state) {
        // Every 20 ticks prints a status line; since 20 is a multiple of 10, the inner gameTime %
        // 10 check is true whenever this block runs.
        if (level.m_46467_() % 20 == 0) { // Debug every second
            ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
            System.out.println("[DEBUG] ISA Client Tick - Pos: " + pos + ", Working: " + state.m_61143_(IndustrialSteamApparatusBlock.WORKING) +
                ", Arm: " + (itemHandler.getStackInSlot(ARM_SLOT).m_41619_() ? "None" : itemHandler.getStackInSlot(ARM_SLOT).m_41720_().m_41466_().getString()) +
                ", Recipe: " + hasRecipe() + ", Energy: " + hasEnoughEnergy() + "(" + energyStored + ")" +
                ", Output: " + (output.m_41619_() ? "Empty" : output.m_41613_() + "x " + output.m_41720_().m_41466_().getString()) +
                ", Progress: " + progress + "/" + maxProgress);

            // Debug sound trigger frequencies
            long gameTime = level.m_46467_();
            if (gameTime % 10 == 0) System.out.println("[DEBUG] Sound trigger check - Drill: " + (gameTime % 10) + ", Press: " + (gameTime % 40) + ", Wiremill: " + (gameTime % 15));
        }
        boolean isWorking = state.m_61143_(IndustrialSteamApparatusBlock.WORKING);
        double px = pos.m_123341_() + 0.5;
        double py = pos.m_123342_() + 0.48;
        double pz = pos.m_123343_() + 0.5;
        ArmType arm = getArmType();
        // Clearing the flag whenever the machine stops or runs another arm lets the next drill run
        // queue a fresh loop sound.
        if (!isWorking || arm != ArmType.DRILL) {
            this.drillLoopActive = false;
        }
        // Everything below is gated on WORKING, so an idle machine plays nothing and shows no
        // particles.
        if (isWorking) {
            // Core animation-synced ambient layers (client only)
            if (arm == ArmType.PRESS) {
                System.out.println("[DEBUG] Press arm condition met, gameTime: " + level.m_46467_() + ", mod40: " + (level.m_46467_() % 40));
                // The press layer fires every 40 ticks, and the extra layer below fires every 80,
                // so at a tick such as 80 or 160 both fire together.
                if (level.m_46467_() % 40 == 0) { // Every 2 seconds
                    System.out.println("[DEBUG] Playing press sounds at " + level.m_46467_());
                    // Press impact sounds
                    level.m_7785_(px, py, pz, ModSounds.ISA_PRESS_IMPACT_HEAVY.get(), SoundSource.BLOCKS, 1.2f, 0.9f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_PRESS_IMPACT_MEDIUM.get(), SoundSource.BLOCKS, 1.0f, 1.1f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_METAL_IMPACT_CINEMATIC.get(), SoundSource.BLOCKS, 0.9f, 0.8f + level.f_46441_.m_188501_() * 0.3f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.4f, 0.7f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_12312_, SoundSource.BLOCKS, 0.3f, 1.2f, false);
                }

                // Additional cinematic layer every 4 seconds for dramatic effect
                if (level.m_46467_() % 80 == 0 && isWorking && arm == ArmType.PRESS) {
                    // The isWorking and arm checks in the condition above were already true on
                    // entry, so only the 80-tick timing matters there.
                    level.m_7785_(px, py, pz, ModSounds.ISA_METAL_IMPACT_CINEMATIC.get(), SoundSource.BLOCKS, 1.2f, 0.9f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_PRESS_IMPACT_HEAVY.get(), SoundSource.BLOCKS, 1.0f, 1.0f + level.f_46441_.m_188501_() * 0.3f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_ANVIL_WORK.get(), SoundSource.BLOCKS, 0.8f, 1.1f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_PRESS_IMPACT_MEDIUM.get(), SoundSource.BLOCKS, 0.9f, 1.0f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.7f, 0.8f + level.f_46441_.m_188501_() * 0.3f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_12312_, SoundSource.BLOCKS, 0.5f, 1.3f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.4f, 1.2f + level.f_46441_.m_188501_() * 0.3f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_12062_, SoundSource.BLOCKS, 0.3f, 0.9f + level.f_46441_.m_188501_() * 0.4f, false);
                    level.m_5594_(null, pos, SoundEvents.f_11665_, SoundSource.BLOCKS, 0.2f, 1.4f + level.f_46441_.m_188501_() * 0.2f);
                    level.m_5594_(null, pos, SoundEvents.f_11670_, SoundSource.BLOCKS, 0.15f, 1.6f + level.f_46441_.m_188501_() * 0.3f);

                    // Enhanced visual particle system for press impact
                    // Get the item being processed from slot 1
                    ItemStack in = itemHandler.getStackInSlot(1);
                    // Item particles use slot 1's stack, so they show what is in the first input
                    // and are skipped when it is empty.
                    if (!in.m_41619_()) {
                        // More particles with better variety
                        for (int i = 0; i < 3; i++) {
                            // Spreads of 0.6, 0.8 and 1.0 place the three item particles within
                            // ±0.3, ±0.4 and ±0.5 of the centre.
                            double spread = 0.6 + i * 0.2;
                            double itemX = px + (level.f_46441_.m_188500_() - 0.5) * spread;
                            double itemY = py + 0.02 + level.f_46441_.m_188500_() * 0.1;
                            double itemZ = pz + (level.f_46441_.m_188500_() - 0.5) * spread;

                            level.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, in), itemX, itemY, itemZ,
                                (level.f_46441_.m_188500_() - 0.5) * 0.08,
                                0.08 + level.f_46441_.m_188500_() * 0.05,
                                (level.f_46441_.m_188500_() - 0.5) * 0.08);
                        }
                    }

                    // Enhanced impact effects
                    // Metal dust cloud
                    for (int i = 0; i < 5; i++) {
                        // Five dust particles start 0.25 to 0.35 above the block base, lower than
                        // the other press effects.
                        double dustSpread = 0.4;
                        level.m_7106_(ParticleTypes.f_123796_,
                            px + (level.f_46441_.m_188500_() - 0.5) * dustSpread,
                            pos.m_123342_() + 0.25 + level.f_46441_.m_188500_() * 0.1,
                            pz + (level.f_46441_.m_188500_() - 0.5) * dustSpread,
                            (level.f_46441_.m_188500_() - 0.5) * 0.05,
                            0.02 + level.f_46441_.m_188500_() * 0.03,
                            (level.f_46441_.m_188500_() - 0.5) * 0.05);
                    }

                    // Sparks spread in a ring
                    for (int i = 0; i < 8; i++) {
                        // The 8 sparks sit at angles 45 degrees apart, from 0 to 315, and each
                        // moves outward along its own angle at 0.15.
                        double sparkAngle = (i / 8.0) * Math.PI * 2;
                        double sparkDist = 0.2 + level.f_46441_.m_188500_() * 0.3;
                        double sparkX = px + Math.sin(sparkAngle) * sparkDist;
                        double sparkY = py + 0.1 + level.f_46441_.m_188500_() * 0.2;
                        double sparkZ = pz + Math.cos(sparkAngle) * sparkDist;

                        level.m_7106_(ParticleTypes.f_123797_,
                            sparkX, sparkY, sparkZ,
                            Math.sin(sparkAngle) * 0.15,
                            0.1 + level.f_46441_.m_188500_() * 0.1,
                            Math.cos(sparkAngle) * 0.15);
                    }

                    // Pressure wave effect
                    for (int i = 0; i < 4; i++) {
                        // Each of the four particles starts a step higher and wider: radius 0.15
                        // to 0.30 and height 0.3 to 0.6 above the effect point.
                        double waveRadius = 0.15 + i * 0.05;
                        double waveHeight = 0.3 + i * 0.1;
                        level.m_7106_(ParticleTypes.f_123777_,
                            px + (level.f_46441_.m_188500_() - 0.5) * waveRadius,
                            py + waveHeight,
                            pz + (level.f_46441_.m_188500_() - 0.5) * waveRadius,
                            (level.f_46441_.m_188500_() - 0.5) * 0.03,
                            0.08 + level.f_46441_.m_188500_() * 0.04,
                            (level.f_46441_.m_188500_() - 0.5) * 0.03);
                    }

                    // Smoke spread around the press
                    for (int i = 0; i < 3; i++) {
                        // Smoke starts 0.05 above the effect point within ±0.3 horizontally and
                        // rises at a fixed 0.05.
                        level.m_7106_(ParticleTypes.f_123762_,
                            px + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                            py + 0.05,
                            pz + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                            (level.f_46441_.m_188500_() - 0.5) * 0.02,
                            0.05,
                            (level.f_46441_.m_188500_() - 0.5) * 0.02);
                    }

                    // Steam puffs for industrial feel
                    if (level.f_46441_.m_188501_() < 0.6f) {
                        // Drawn on 60 percent of the press impacts.
                        level.m_7106_(ParticleTypes.f_123744_,
                            px + (level.f_46441_.m_188500_() - 0.5) * 0.2,
                            py + 0.15,
                            pz + (level.f_46441_.m_188500_() - 0.5) * 0.2,
                            (level.f_46441_.m_188500_() - 0.5) * 0.01,
                            0.03,
                            (level.f_46441_.m_188500_() - 0.5) * 0.01);
                    }

                    // Occasional extra particle for drama
                    if (level.f_46441_.m_188501_() < 0.3f) {
                        // Drawn on 30 percent of the press impacts, straight above the centre.
                        level.m_7106_(ParticleTypes.f_123810_,
                            px, py + 0.2, pz,
                            (level.f_46441_.m_188500_() - 0.5) * 0.1,
                            0.1,
                            (level.f_46441_.m_188500_() - 0.5) * 0.1);
                    }

                    // Impact puff above the press
                    level.m_7106_(ParticleTypes.f_123755_,
                        px + (level.f_46441_.m_188500_() - 0.5) * 0.8,
                        py + 0.3,
                        pz + (level.f_46441_.m_188500_() - 0.5) * 0.8,
                        (level.f_46441_.m_188500_() - 0.5) * 0.02,
                        0.12,
                        (level.f_46441_.m_188500_() - 0.5) * 0.02);
                }
            }
            // Starts the drill layers; the loop sound is handed the WORKING property along with
            // the level and position.
            if (isWorking && arm == ArmType.DRILL) {
                // Start tickable drill loop sound
                if (!this.drillLoopActive) {
                    // Queued once per run through the Minecraft instance; drillLoopActive stays
                    // true until the machine stops or changes arm, which keeps this from stacking
                    // copies every tick.
                    Minecraft.m_91087_().m_91106_().m_120367_(
                        new LoopingBlockSound(level, pos, ModSounds.ISA_DRILL_LOOP.get(), SoundSource.BLOCKS, 1.2f, IndustrialSteamApparatusBlock.WORKING)
                    );
                    this.drillLoopActive = true;
                    System.out.println("[DEBUG] Starting DRILL LOOP tickable at " + level.m_46467_());
                }

                // Drill sound layers
                if (level.m_46467_() % 10 == 0) { // Every 0.5s for main mechanical sound
                    // The drill's repeating sounds fire every 10 ticks, four layers at once.
                    level.m_7785_(px, py, pz, ModSounds.ISA_DRILL_MECHANICAL.get(), SoundSource.BLOCKS, 0.5f, 1.0f + level.f_46441_.m_188501_() * 0.3f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_ANVIL_WORK.get(), SoundSource.BLOCKS, 0.10f, 1.2f + level.f_46441_.m_188501_() * 0.2f, false);
                    // Secondary high-pitched tick layered over whirr
                    level.m_7785_(px, py, pz, SoundEvents.f_12344_, SoundSource.BLOCKS, 0.15f, 2.0f, false);
                    // Quiet high-pitched accent
                    level.m_7785_(px, py, pz, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.10f, 1.8f, false);
                }

                // Particle system for drill
                double x = pos.m_123341_() + 0.5;
                // Drill particles are spawned every client tick while working, not on a timer,
                // from 0.6 above the block base.
                double y = pos.m_123342_() + 0.6;
                double z = pos.m_123343_() + 0.5;

                // Stone grinding particles
                for (int i = 0; i < 12; i++) {
                    // Twelve grinding particles start within 0.2 of the centre and move outward in
                    // proportion to their offset, 0.12 times the distance.
                    double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                    double dist = level.f_46441_.m_188500_() * 0.2;
                    double offsetX = Math.sin(angle) * dist;
                    double offsetZ = Math.cos(angle) * dist;
                    level.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50069_.m_49966_()), x + offsetX, y, z + offsetZ,
                        offsetX * 0.12, 0.04 + level.f_46441_.m_188500_() * 0.04, offsetZ * 0.12);
                }

                // Burst of item particles from inputs (shows what is being ground)
                int spawned = 0;
                // Up to four item particles per non-empty input with a total cap of 8: both inputs
                // filled give 4 + 4 = 8, and only one filled gives 4.
                for (int slot : new int[]{INPUT_SLOT_1, INPUT_SLOT_2}) {
                    ItemStack in = itemHandler.getStackInSlot(slot);
                    if (in.m_41619_()) continue;
                    int count = Math.min(4, 8 - spawned);
                    for (int i = 0; i < count; i++) {
                        level.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, in), x + (level.f_46441_.m_188500_() - 0.5) * 0.4, y,
                            z + (level.f_46441_.m_188500_() - 0.5) * 0.4, (level.f_46441_.m_188500_() - 0.5) * 0.05,
                            0.04 + level.f_46441_.m_188500_() * 0.03, (level.f_46441_.m_188500_() - 0.5) * 0.05);
                        spawned++;
                    }
                    if (spawned >= 8) break;
                }

                // Occasional dust swirl
                if (level.f_46441_.m_188501_() < 0.15f) {
                    // Drawn on about 15 percent of ticks.
                    level.m_7106_(ParticleTypes.f_175830_, x, y + 0.03, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.08, 0.06 + level.f_46441_.m_188500_() * 0.04, (level.f_46441_.m_188500_() - 0.5) * 0.08);
                }

                // Cooling fan exhaust behind the machine
                if (level.m_46467_() % 10 == 0) {
                    // Every 10 ticks a puff rises 1.6 above the base, shifted a quarter block
                    // against the offsets of the FACING direction.
                    Direction facing = state.m_61143_(IndustrialSteamApparatusBlock.FACING);
                    double sx = pos.m_123341_() + 0.5 - facing.m_122429_() * 0.25;
                    double sz = pos.m_123343_() + 0.5 - facing.m_122431_() * 0.25;
                    double sy = pos.m_123342_() + 1.6;
                    level.m_7106_(ParticleTypes.f_123777_, sx + (level.f_46441_.m_188500_() - 0.5) * 0.08, sy, sz + (level.f_46441_.m_188500_() - 0.5) * 0.08,
                        (level.f_46441_.m_188500_() - 0.5) * 0.02, 0.08 + level.f_46441_.m_188500_() * 0.05, (level.f_46441_.m_188500_() - 0.5) * 0.02);
                }
            }
            // Wiremill sounds run on a 15-tick cycle and the ambient tick on a 5-tick cycle, so at
            // a tick such as 30 both fire.
            if (isWorking && arm == ArmType.WIREMILL) {
                // Wiremill audio layers
                if (level.m_46467_() % 15 == 0) { // Every 0.75s for main sound
                    // Five sound layers start together every 15 ticks.
                    level.m_7785_(px, py, pz, ModSounds.ISA_WIREMILL_SPINNING.get(), SoundSource.BLOCKS, 1.2f, 1.0f + level.f_46441_.m_188501_() * 0.2f, false);
                    level.m_7785_(px, py, pz, ModSounds.ISA_METAL_IMPACT_CINEMATIC.get(), SoundSource.BLOCKS, 0.6f, 1.3f + level.f_46441_.m_188501_() * 0.3f, false);
                    // Add some industrial machinery sounds
                    level.m_7785_(px, py, pz, ModSounds.ISA_MACHINE_START.get(), SoundSource.BLOCKS, 0.4f, 0.9f + level.f_46441_.m_188501_() * 0.2f, false);
                    // Extra vanilla texture layers
                    level.m_7785_(px, py, pz, SoundEvents.f_12017_, SoundSource.BLOCKS, 0.20f, 1.5f, false);
                    level.m_7785_(px, py, pz, SoundEvents.f_12637_, SoundSource.BLOCKS, 0.30f, 1.3f, false);
                }
                // Frequent ambient tick
                if (level.m_46467_() % 5 == 0) {
                    level.m_7785_(px, py, pz, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.55f, 1.2f + level.f_46441_.m_188501_() * 0.1f, false);
                }

                // Wire pulling particles
                if (level.m_46467_() % 6 == 0) {
                    // Every 6 ticks one item particle per non-empty input slot is drawn, so at
                    // most two per burst since only two slots are visited.
                    double wx = pos.m_123341_() + 0.5;
                    double wy = pos.m_123342_() + 0.7;
                    double wz = pos.m_123343_() + 0.5;
                    int spawned = 0;
                    for (int slot : new int[]{INPUT_SLOT_1, INPUT_SLOT_2}) {
                        ItemStack in = itemHandler.getStackInSlot(slot);
                        if (in.m_41619_()) continue;
                        level.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, in), wx + (level.f_46441_.m_188500_() - 0.5) * 0.56, wy,
                            wz + (level.f_46441_.m_188500_() - 0.5) * 0.56, (level.f_46441_.m_188500_() - 0.5) * 0.05,
                            0.05 + level.f_46441_.m_188500_() * 0.03, (level.f_46441_.m_188500_() - 0.5) * 0.05);
                        spawned++;
                        if (spawned >= 4) break;
                    }
                }

                // Wiremill exhaust on one side
                if (level.m_46467_() % 12 == 0) {
                    // Every 12 ticks an exhaust puff rises 1.6 above the base, shifted 0.35 along
                    // the direction held in right.
                    Direction facing = state.m_61143_(IndustrialSteamApparatusBlock.FACING);
                    Direction right = facing.m_122427_();
                    double baseX = pos.m_123341_() + 0.5 + right.m_122429_() * 0.35;
                    double baseZ = pos.m_123343_() + 0.5 + right.m_122431_() * 0.35;
                    double baseY = pos.m_123342_() + 1.6;
                    level.m_7106_(ParticleTypes.f_123777_, baseX + (level.f_46441_.m_188500_() - 0.5) * 0.1, baseY,
                        baseZ + (level.f_46441_.m_188500_() - 0.5) * 0.1, (level.f_46441_.m_188500_() - 0.5) * 0.02,
                        0.08 + level.f_46441_.m_188500_() * 0.05, (level.f_46441_.m_188500_() - 0.5) * 0.02);
                }

                // Additional cooling system on the other side
                if (level.m_46467_() % 18 == 0) {
                    // Every 18 ticks a second puff appears 0.3 along the direction held in left;
                    // at tick 36 both side puffs fire.
                    Direction facing = state.m_61143_(IndustrialSteamApparatusBlock.FACING);
                    Direction left = facing.m_122428_();
                    double bx = pos.m_123341_() + 0.5 + left.m_122429_() * 0.3;
                    double bz = pos.m_123343_() + 0.5 + left.m_122431_() * 0.3;
                    double by = pos.m_123342_() + 1.6;
                    level.m_7106_(ParticleTypes.f_123777_, bx + (level.f_46441_.m_188500_() - 0.5) * 0.08, by,
                        bz + (level.f_46441_.m_188500_() - 0.5) * 0.08, (level.f_46441_.m_188500_() - 0.5) * 0.02,
                        0.06 + level.f_46441_.m_188500_() * 0.04, (level.f_46441_.m_188500_() - 0.5) * 0.02);
                }
            }
            // General periodic machine hum for every arm
            if (isWorking && level.m_46467_() % 30 == 0) {
                // Layer subtle mechanical ambiences
                level.m_7785_(px, py, pz, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.40f, 0.80f, false);
                // The three hum layers fire every 30 ticks for any working arm, in addition to the
                // arm-specific sounds.
                level.m_7785_(px, py, pz, SoundEvents.f_11784_, SoundSource.BLOCKS, 0.30f, 1.10f, false);
                level.m_7785_(px, py, pz, SoundEvents.f_11774_, SoundSource.BLOCKS, 0.20f, 1.30f, false);
            }
            // Subtle smoke accent
            if (isWorking && level.f_46441_.m_188501_() < 0.15f) {
                // Reached on about 15 percent of working ticks; the puff origin sits 1.6 above the
                // block base at its horizontal centre.
                double ax = pos.m_123341_() + 0.5;
                double ay = pos.m_123342_() + 1.6;
                double az = pos.m_123343_() + 0.5;

                // Branches on m_188499_: one side draws 5 rising particles plus a second particle
                // at steps 0, 2 and 4, eight in all, the other draws just 2.
                if (level.f_46441_.m_188499_()) {
                    // Larger burst, with a second particle on every other step
                    for (int i = 0; i < 5; i++) {
                        double xPos = ax + (level.f_46441_.m_188500_() - 0.5) * 0.8;
                        double yPos = ay + level.f_46441_.m_188500_() * 0.3;
                        double zPos = az + (level.f_46441_.m_188500_() - 0.5) * 0.8;
                        level.m_7106_(ParticleTypes.f_123777_, xPos, yPos, zPos,
                            (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.15 + level.f_46441_.m_188500_() * 0.15, (level.f_46441_.m_188500_() - 0.5) * 0.1);
                        if (i % 2 == 0) {
                            level.m_7106_(ParticleTypes.f_123755_, xPos, yPos, zPos,
                                (level.f_46441_.m_188500_() - 0.5) * 0.05, 0.1 + level.f_46441_.m_188500_() * 0.1, (level.f_46441_.m_188500_() - 0.5) * 0.05);
                        }
                    }
                } else {
                    // Small gentle puff
                    for (int i = 0; i < 2; i++) {
                        level.m_7106_(ParticleTypes.f_123755_, ax + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                            ay + level.f_46441_.m_188500_() * 0.2, az + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                            (level.f_46441_.m_188500_() - 0.5) * 0.02, 0.04 + level.f_46441_.m_188500_() * 0.02, (level.f_46441_.m_188500_() - 0.5) * 0.02);
                    }
                }

                // Occasional extra accent
                if (level.f_46441_.m_188501_() < 0.1f) {
                    // An extra accent on about 10 percent of the smoke ticks, drawn 0.2 below the
                    // puff origin.
                    level.m_7106_(ParticleTypes.f_175830_, ax + (level.f_46441_.m_188500_() - 0.5) * 0.2, ay - 0.2,
                        az + (level.f_46441_.m_188500_() - 0.5) * 0.2, (level.f_46441_.m_188500_() - 0.5) * 0.1,
                        0.05, (level.f_46441_.m_188500_() - 0.5) * 0.1);
                }
            }
        }
    }

    /**
     * Driven every tick by the block's ticker; the client returns right after clientTick, so
     * energy, crafting and block state are handled only on the server.
     */
    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, IndustrialSteamApparatusBlockEntity isa) {
        if (level == null) return;

        if (level.f_46443_) {
            isa.clientTick(level, pos, state);
            return;
        }

        // Check for adjacent energy sources
        if (level.m_46467_() % 20 == 0) { // Check every second
            // Every 20 ticks the entity at this machine's own position is asked for its energy
            // capability, and neighbours are polled only while that storage has room left.
            BlockEntity be = level.m_7702_(pos);
            if (be != null) {
                be.getCapability(ForgeCapabilities.ENERGY).ifPresent(cap -> {
                    IEnergyStorage energy = (IEnergyStorage) cap;
                    if (energy.getEnergyStored() < energy.getMaxEnergyStored()) {
                        for (Direction side : Direction.values()) {
                            BlockEntity te = level.m_7702_(pos.m_121945_(side));
                            if (te != null) {
                                // Each neighbour is asked on the face returned by
                                // side.m_122424_(), and neighbours that cannot extract are
                                // skipped.
                                te.getCapability(ForgeCapabilities.ENERGY, side.m_122424_()).ifPresent(neCap -> {
                                    IEnergyStorage ne = (IEnergyStorage) neCap;
                                    if (ne.canExtract()) {
                                        // A simulated handshake sizes the transfer before anything
                                        // moves: a neighbour able to give 300 offers 300, this
                                        // storage with 120 of room accepts 120, and then exactly
                                        // 120 is extracted and received for real.
                                        int accepted = energy.receiveEnergy(ne.extractEnergy(MAX_RECEIVE, true), true);
                                        if (accepted > 0) {
                                            accepted = energy.receiveEnergy(ne.extractEnergy(accepted, false), false);
                                            isa.m_6596_();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }

        // Trace with 5000 stored and a valid recipe: each tick takes 50 energy and adds one
        // progress, so after 100 ticks progress reaches 100, craftItem runs and energy sits at 0.
        boolean isCrafting = false;
        boolean hasEnoughEnergy = isa.hasEnoughEnergy();
        boolean hasValidRecipe = isa.hasRecipe();

        // The energy check is tested before the recipe check, so with both missing and progress
        // above 0 the progress is kept, not reset.
        if (hasValidRecipe && hasEnoughEnergy) {
            isCrafting = true;

            isa.consumeEnergy();
            isa.progress++;
            isa.m_6596_();

            // Progress is compared after the increment, so the craft happens on the hundredth
            // paying tick.
            if (isa.progress >= isa.maxProgress) {
                isa.craftItem();
            }
        } else if (isa.progress > 0 && !hasEnoughEnergy) {
            // Pause progress when no energy
            isCrafting = false;
        } else if (isa.progress > 0 && !hasValidRecipe) {
            // Reset progress when no valid recipe
            isa.resetProgress();
        }

        boolean wasWorking = state.m_61143_(IndustrialSteamApparatusBlock.WORKING);
        // The block state is written only when WORKING actually changes, and the start sound plays
        // only on a false-to-true change, not each tick.
        if (isCrafting != wasWorking) {
            level.m_7731_(pos, state.m_61124_(IndustrialSteamApparatusBlock.WORKING, isCrafting), 3);
            // Play machine start sound only when actually starting work
            if (isCrafting && !wasWorking) {
                System.out.println("[DEBUG] Machine start condition met - isCrafting: " + isCrafting + ", wasWorking: " + wasWorking);
                level.m_5594_(null, pos, ModSounds.ISA_MACHINE_START.get(), SoundSource.BLOCKS, 0.8f, 1f + level.f_46441_.m_188501_() * 0.2f);
            }
        }

        // Runs every server tick whether or not anything changed.
        isa.syncData();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.bravaren.industrial_steam_apparatus");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        // Each menu opening receives this entity and the shared data view, so the menu reads the
        // live fields.
        return new IndustrialSteamApparatusMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side is ignored, so every face, including null, exposes all nine slots and the
        // energy storage.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        if (cap == ForgeCapabilities.ENERGY) {
            return lazyEnergy.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The item capability is created here rather than at construction, so it exists once the
        // entity is loaded into a level.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        // lazyEnergy is final and built once, so after invalidation it stays invalid for this
        // instance, while lazyItemHandler is rebuilt by the next onLoad.
        lazyEnergy.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Stores the inventory, energy, progress and upgrade ordinals; maxEnergyStored and
        // maxProgress are not stored and return to their field defaults after a load.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("energy", energyStored);
        tag.m_128405_("progress", progress);

        // Save installed upgrades as an int array of ordinals
        int[] upgradeIds = installedUpgrades.stream()
            .mapToInt(Enum::ordinal)
            .toArray();
        // Upgrades are saved by ordinal, so reordering or inserting ISAUpgradeType constants
        // changes which upgrade an existing save refers to.
        tag.m_128385_("upgrades", upgradeIds);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("inventory")) {
            // The inventory is read only when its key exists, so an update without it leaves the
            // current slots in place.
            itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        }
        energyStored = tag.m_128451_("energy");
        progress = tag.m_128451_("progress");

        // Load installed upgrades
        installedUpgrades.clear();
        // The set is cleared first so upgrades absent from the tag do not survive a reload;
        // out-of-range ordinals are skipped, so with six constants an id of 6 or -1 is ignored.
        if (tag.m_128425_("upgrades", 11)) { // 11 = int array
            int[] upgradeIds = tag.m_128465_("upgrades");
            for (int id : upgradeIds) {
                if (id >= 0 && id < ISAUpgradeType.values().length) {
                    installedUpgrades.add(ISAUpgradeType.values()[id]);
                }
            }
        }

        // Slots refilled through deserializeNBT do not pass through onContentsChanged, so the
        // flags are rebuilt here explicitly; on the server this also requests an update when any
        // compared flag changed.
        updateSlotVisibility();
    }

    public ItemStackHandler getItemHandler() {
        // Returns the live handler, so callers that change slots through its methods still trigger
        // onContentsChanged.
        return this.itemHandler;
    }

    /**
     * An EnergyStorage subclass whose changes call m_6596_ on the enclosing entity; its numbers
     * live in the inherited fields, separate from energyStored.
     */
    private class ISAEnergyStorage extends EnergyStorage {
        public ISAEnergyStorage(int capacity, int maxReceive, int maxExtract) {
            super(capacity, maxReceive, maxExtract);
        }

        public void setEnergy(int energy) {
            // Clamps to 0 through capacity, so -20 becomes 0 and 120000 with capacity 100000
            // becomes 100000.
            this.energy = Math.max(0, Math.min(energy, this.capacity));
            IndustrialSteamApparatusBlockEntity.this.m_6596_();
        }

        public void setCapacity(int capacity) {
            // Shrinking the capacity below the current energy pulls the energy down to match.
            this.capacity = capacity;
            if (this.energy > this.capacity) {
                this.energy = this.capacity;
            }
            IndustrialSteamApparatusBlockEntity.this.m_6596_();
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            int received = super.receiveEnergy(maxReceive, simulate);
            // Only a real, non-zero transfer marks the entity, so simulated calls and empty offers
            // leave it untouched.
            if (received > 0 && !simulate) {
                IndustrialSteamApparatusBlockEntity.this.m_6596_();
            }
            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            int extracted = super.extractEnergy(maxExtract, simulate);
            // Same rule as receiveEnergy: only an actual, non-zero extraction calls m_6596_.
            if (extracted > 0 && !simulate) {
                IndustrialSteamApparatusBlockEntity.this.m_6596_();
            }
            return extracted;
        }
    }
}
