/*
 * Runs a powered cooking block with eleven item slots. Four are single-item slots that turn an
 * item into its cooked result in place, three input slots cook into three matching output slots,
 * and there is one upgrade slot. On the server, tick advances each slot's tick counter while
 * enough energy is stored, charges a flat energy cost, swaps in results and fires a block event.
 * On the client, tick and the event handler only play sounds and spawn particles. The progress
 * arrays, energy and working flag are shared by the tick, the NBT save and load, and the
 * ContainerData view the menu reads; animations follow the WORKING and OPEN block-state
 * properties.
 */
package net.bravaren.block.BlockEntity;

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
import net.minecraft.world.item.crafting.RecipeType;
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
import net.bravaren.block.custom.VoltSteamFurnaceBlock;
import net.bravaren.screen.VoltSteamFurnaceMenu;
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

/**
 * One instance per placed block owns the inventory, energy store, cooking counters and GeckoLib
 * cache, and acts as its own menu provider.
 */
public class VoltSteamFurnaceBlockEntity extends BlockEntity implements MenuProvider, GeoBlockEntity {

    /**
     * Inventory that, unless suppressUpdates is set, marks the owning block entity changed on
     * every slot change and, on the server, sends a block update to clients.
     */
    private class VoltSteamFurnaceItemStackHandler extends ItemStackHandler {

        /**
         * While true, slot changes skip both the changed mark and the block update.
         */
        private boolean suppressUpdates = false;

        public VoltSteamFurnaceItemStackHandler(int size) {
            super(size);
        }

        /**
         * Slots 0 to 3 return 1 and every other slot uses the handler's default limit, so slot 4,
         * the first main input, takes a full stack.
         */
        @Override
        public int getSlotLimit(int slot) {
            // Instant slots cook in place, so each holds a single item.
            return slot <= INSTANT_COOKING_SLOT_4 ? 1 : super.getSlotLimit(slot);
        }

        @Override
        protected void onContentsChanged(int slot) {
            if (suppressUpdates) return;


            // Marks the block entity changed so its data is saved.
            VoltSteamFurnaceBlockEntity.this.m_6596_();
            // The level can still be null before the entity is placed, and only the server pushes
            // updates, so a client-side level sends nothing.
            if (VoltSteamFurnaceBlockEntity.this.f_58857_ != null && !VoltSteamFurnaceBlockEntity.this.f_58857_.m_5776_()) {
                // Old and new state are the same because only the contents changed; flag 3 both
                // notifies neighbours and sends the change to clients.
                VoltSteamFurnaceBlockEntity.this.f_58857_.m_7260_(
                        VoltSteamFurnaceBlockEntity.this.f_58858_,
                        VoltSteamFurnaceBlockEntity.this.m_58900_(),
                        VoltSteamFurnaceBlockEntity.this.m_58900_(),
                        3
                );
            }
        }

    }


    /**
     * Slot layout is 0-3 instant, 4-6 main inputs, 7-9 main outputs and 10 upgrade; it must stay
     * in step with the constants below and the hard-coded offsets 4 + i and 7 + i in
     * processMainCookingSlot.
     */
    private final VoltSteamFurnaceItemStackHandler itemHandler = new VoltSteamFurnaceItemStackHandler(11);


    /**
     * Highest instant slot index; getSlotLimit treats every index up to and including it as a
     * single-item slot.
     */
    private static final int INSTANT_COOKING_SLOT_4 = 3;
    private static final int MAIN_INPUT_SLOT_1 = 4;
    private static final int MAIN_INPUT_SLOT_2 = 5;
    private static final int MAIN_INPUT_SLOT_3 = 6;
    private static final int MAIN_OUTPUT_SLOT_1 = 7;
    private static final int MAIN_OUTPUT_SLOT_2 = 8;
    private static final int MAIN_OUTPUT_SLOT_3 = 9;
    private static final int UPGRADE_SLOT = 10;

    /**
     * Empty until onLoad, so capability queries made before then get nothing.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Holds up to 100000 units, accepts at most 1024 per insert and gives up at most 512 per
     * extract; the tick's largest charge of 110 stays under that extract cap.
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(100000, 1024, 512);
    private LazyOptional<IEnergyStorage> lazyEnergyStorage = LazyOptional.empty();

    /**
     * Menu-facing view over the progress arrays, energy and working flag; it is built in the
     * constructor because the anonymous class reads instance fields.
     */
    protected final ContainerData data;


    /**
     * Adds NBT persistence of the protected energy field, stored as one int under "energy" in its
     * own compound tag.
     */
    private class CustomEnergyStorage extends EnergyStorage {
        public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract) {
            super(capacity, maxReceive, maxExtract);
        }

        /**
         * A tag without the key reads as 0, so a missing or empty compound leaves the storage
         * empty; the value is written as read, with no check against capacity.
         */
        public void load(CompoundTag nbt) {
            this.energy = nbt.m_128451_("energy");
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("energy", this.energy);
            return tag;
        }
    }


    /**
     * Per-slot tick counts for slots 0 to 3. A max of 0 means the slot is idle, and
     * processInstantCookingSlot sets it to 100 once a result is found.
     */
    private int[] instantCookingProgress = new int[4];
    private int[] instantCookingMaxProgress = new int[4];


    /**
     * Per-slot tick counts for main inputs 4 to 6, indexed 0 to 2; the max is 200 while cooking
     * and returns to 0 when the slot is idle or blocked.
     */
    private int[] mainCookingProgress = new int[3];
    private int[] mainCookingMaxProgress = new int[3];


    /**
     * Mirrors isProcessing; tick copies it into the WORKING block-state property, which the main
     * animation reads.
     */
    private boolean isWorking = false;


    /**
     * Countdown for the completion sparkle, set to FLASH_DURATION when an item finishes; only the
     * client branch of tick counts it down.
     */
    public int flashTicks = 0;
    /**
     * 30 ticks, one and a half seconds at the normal 20 ticks per second.
     */
    private static final int FLASH_DURATION = 30;

    public VoltSteamFurnaceBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.VOLTSTEAM_FURNACE_BE.get(), pPos, pState);
        // The menu sees nineteen values. Instant slot i uses index 2i for progress and 2i+1 for
        // max, and main slot i uses 8+2i and 9+2i. For example, main slot 2 uses 12 and 13. A value
        // reaches the client in 16 bits, so energy and capacity have their low halves at 14 and 15
        // and their high halves at 17 and 18; the working flag is at 16.
        this.data = new ContainerData() {
            // Any index outside 0 to 18 reads as 0.
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> instantCookingProgress[0];
                    case 1 -> instantCookingMaxProgress[0];
                    case 2 -> instantCookingProgress[1];
                    case 3 -> instantCookingMaxProgress[1];
                    case 4 -> instantCookingProgress[2];
                    case 5 -> instantCookingMaxProgress[2];
                    case 6 -> instantCookingProgress[3];
                    case 7 -> instantCookingMaxProgress[3];
                    case 8 -> mainCookingProgress[0];
                    case 9 -> mainCookingMaxProgress[0];
                    case 10 -> mainCookingProgress[1];
                    case 11 -> mainCookingMaxProgress[1];
                    case 12 -> mainCookingProgress[2];
                    case 13 -> mainCookingMaxProgress[2];
                    // Low 16 bits only: with 70000 stored this is 70000 - 65536 = 4464, and
                    // capacity 100000 gives 34464 at index 15.
                    case 14 -> energyStorage.getEnergyStored() & 0xFFFF;
                    case 15 -> energyStorage.getMaxEnergyStored() & 0xFFFF;
                    case 16 -> isWorking ? 1 : 0;
                    // High bits by shift: 70000 >> 16 is 1, and 1 * 65536 + 4464 restores 70000;
                    // capacity gives 1 at index 18.
                    case 17 -> energyStorage.getEnergyStored() >> 16;
                    case 18 -> energyStorage.getMaxEnergyStored() >> 16;
                    default -> 0;
                };
            }

            // Only indices 0 to 13 and 16 store anything; energy indices 14, 15, 17 and 18 have no
            // case, so energy cannot be set through this view.
            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> instantCookingProgress[0] = pValue;
                    case 1 -> instantCookingMaxProgress[0] = pValue;
                    case 2 -> instantCookingProgress[1] = pValue;
                    case 3 -> instantCookingMaxProgress[1] = pValue;
                    case 4 -> instantCookingProgress[2] = pValue;
                    case 5 -> instantCookingMaxProgress[2] = pValue;
                    case 6 -> instantCookingProgress[3] = pValue;
                    case 7 -> instantCookingMaxProgress[3] = pValue;
                    case 8 -> mainCookingProgress[0] = pValue;
                    case 9 -> mainCookingMaxProgress[0] = pValue;
                    case 10 -> mainCookingProgress[1] = pValue;
                    case 11 -> mainCookingMaxProgress[1] = pValue;
                    case 12 -> mainCookingProgress[2] = pValue;
                    case 13 -> mainCookingMaxProgress[2] = pValue;
                    case 16 -> isWorking = pValue != 0;
                }
            }

            // Must match the nineteen indices handled by the getter above.
            @Override
            public int m_6499_() {
                return 19;
            }
        };
    }

    /**
     * Title of the menu screen, taken from the block's translation key.
     */
    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.bravaren.voltsteam_furnace");
    }

    /**
     * Hands the menu this entity and the same data view that reads the live fields.
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new VoltSteamFurnaceMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * The side is ignored, so energy and items are offered the same way on every face; every other
     * capability goes to the parent.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return lazyEnergyStorage.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * The capability wrappers are made here, not at construction, so each load gets fresh ones
     * that invalidateCaps can end.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyStorage = LazyOptional.of(() -> energyStorage);
    }

    /**
     * Invalidates both wrappers, so holders of the old LazyOptional see them as no longer present.
     */
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyStorage.invalidate();
    }

    /**
     * Spills all eleven slots, the output and upgrade slots included, as item entities at the
     * block position; does nothing while the level is unset.
     */
    public void drops() {
        if (f_58857_ == null) return;
        // Copies into a temporary container because the drop helper takes a vanilla Container, not
        // an item handler.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(f_58857_, f_58858_, inventory);
    }

    /**
     * Writes the inventory, both progress groups as progress_i and maxProgress_i in their own
     * compounds, the energy compound, the working flag and flashTicks, then the parent's data.
     */
    @Override
    protected void m_183515_(@NotNull CompoundTag pTag) {
        pTag.m_128365_("inventory", itemHandler.serializeNBT());


        CompoundTag instantProgressTag = new CompoundTag();
        for (int i = 0; i < 4; i++) {
            instantProgressTag.m_128405_("progress_" + i, instantCookingProgress[i]);
            instantProgressTag.m_128405_("maxProgress_" + i, instantCookingMaxProgress[i]);
        }
        pTag.m_128365_("instantCookingProgress", instantProgressTag);


        CompoundTag mainProgressTag = new CompoundTag();
        for (int i = 0; i < 3; i++) {
            mainProgressTag.m_128405_("progress_" + i, mainCookingProgress[i]);
            mainProgressTag.m_128405_("maxProgress_" + i, mainCookingMaxProgress[i]);
        }
        pTag.m_128365_("mainCookingProgress", mainProgressTag);

        pTag.m_128365_("energy", energyStorage.save());
        pTag.m_128379_("isWorking", isWorking);
        pTag.m_128405_("flashTicks", flashTicks);
        super.m_183515_(pTag);
    }

    /**
     * Reads back the keys the save method writes; the progress groups are read only when present,
     * so data without them keeps the current arrays.
     */
    @Override
    public void m_142466_(@NotNull CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));


        if (pTag.m_128441_("instantCookingProgress")) {
            CompoundTag instantProgressTag = pTag.m_128469_("instantCookingProgress");
            for (int i = 0; i < 4; i++) {
                instantCookingProgress[i] = instantProgressTag.m_128451_("progress_" + i);
                instantCookingMaxProgress[i] = instantProgressTag.m_128451_("maxProgress_" + i);
            }
        }

        if (pTag.m_128441_("mainCookingProgress")) {
            CompoundTag mainProgressTag = pTag.m_128469_("mainCookingProgress");
            for (int i = 0; i < 3; i++) {
                mainCookingProgress[i] = mainProgressTag.m_128451_("progress_" + i);
                mainCookingMaxProgress[i] = mainProgressTag.m_128451_("maxProgress_" + i);
            }
        }

        // getCompound yields an empty tag when the key is absent, so data without energy loads
        // with 0 stored.
        energyStorage.load(pTag.m_128469_("energy"));
        isWorking = pTag.m_128471_("isWorking");
        flashTicks = pTag.m_128451_("flashTicks");
    }

    /**
     * Runs on both sides. The shared first step keeps isWorking and the WORKING block state in
     * line with isProcessing; the client then only makes sounds and particles, while the server
     * advances cooking and charges energy.
     */
    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        boolean isProcessing = isProcessing();

        // Only on a change, so the block state is set once per start or stop instead of every
        // tick.
        if (this.isWorking != isProcessing) {
            this.isWorking = isProcessing;
            // Flag 3 updates neighbours and clients; the WORKING property set here drives the lit
            // and idle animations.
            pLevel.m_7731_(pPos, pState.m_61124_(VoltSteamFurnaceBlock.WORKING, this.isWorking), 3);
            this.m_6596_();

            // Звук запуска машины
            if (isProcessing) {
                // Played only when work starts; pitch is 1.0 plus up to 0.2 at random, so it
                // ranges from 1.0 to 1.2.
                pLevel.m_5594_(null, pPos, ModSounds.ISA_MACHINE_START.get(), SoundSource.BLOCKS, 0.9f, 1.0f + pLevel.f_46441_.m_188501_() * 0.2f);
            }
        }


        // Client side: nothing below changes items or energy, only local sound and particle
        // effects.
        if (pLevel.m_5776_()) {

            boolean clientIsProcessing = isProcessing();
            if (this.isWorking != clientIsProcessing) {
                this.isWorking = clientIsProcessing;
            }


            // Every 20 game ticks, once a second at normal speed, these six sounds play whether
            // the furnace is working or not, since this test sits outside the isWorking check.
            if (pLevel.m_46467_() % 20 == 0) {

                pLevel.m_5594_(null, pPos, ModSounds.VOLTSTEAM_FURNACE_HEAVY_IMPACT.get(), SoundSource.BLOCKS, 0.6f, 0.9f + pLevel.f_46441_.m_188501_() * 0.2f);
                pLevel.m_5594_(null, pPos, ModSounds.VOLTSTEAM_FURNACE_MECHANICAL.get(), SoundSource.BLOCKS, 0.5f, 1.0f + pLevel.f_46441_.m_188501_() * 0.3f);

                pLevel.m_5594_(null, pPos, ModSounds.VOLTSTEAM_FURNACE_CINEMATIC.get(), SoundSource.BLOCKS, 0.4f, 1.1f + pLevel.f_46441_.m_188501_() * 0.2f);


                pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11737_, SoundSource.BLOCKS, 0.15f, 1.5f);
                pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11937_, SoundSource.BLOCKS, 0.2f, 0.8f);
                pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_12090_, SoundSource.BLOCKS, 0.05f, 2.0f);
            }


            // Counts the flash down one tick at a time; on each tick where it is still above zero
            // afterward, a 40 percent roll adds one spark within 0.4 of the centre, rising at
            // 0.08.
            if (flashTicks > 0) {
                flashTicks--;


                if (flashTicks > 0 && pLevel.f_46441_.m_188501_() < 0.4f) {
                    double x = pPos.m_123341_() + 0.5;
                    double y = pPos.m_123342_() + 0.5;
                    double z = pPos.m_123343_() + 0.5;


                    pLevel.m_7106_(ParticleTypes.f_175830_,
                            x + (pLevel.f_46441_.m_188500_() - 0.5) * 0.8,
                            y + (pLevel.f_46441_.m_188500_() - 0.5) * 0.8,
                            z + (pLevel.f_46441_.m_188500_() - 0.5) * 0.8,
                            0, 0.08, 0);
                }
            }

            // Working effects: every 8 ticks four sounds play, and every tick adds 36 fixed
            // particles plus chance-based sparks and smoke.
            if (isWorking) {
                // === ЗВУКОВАЯ СИСТЕМА ===
                // Главный постоянный звук работы
                if (pLevel.m_46467_() % 8 == 0) {
                    pLevel.m_5594_(null, pPos, ModSounds.VOLTSTEAM_FURNACE_MECHANICAL.get(),
                            SoundSource.BLOCKS, 0.7f, 1.0f + pLevel.f_46441_.m_188501_() * 0.2f);

                    pLevel.m_5594_(null, pPos, ModSounds.VOLTSTEAM_FURNACE_CINEMATIC.get(),
                            SoundSource.BLOCKS, 0.5f, 1.2f + pLevel.f_46441_.m_188501_() * 0.3f);

                    pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11907_,
                            SoundSource.BLOCKS, 0.6f, 1.0f + pLevel.f_46441_.m_188501_() * 0.3f);
                    pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11784_,
                            SoundSource.BLOCKS, 0.3f, 0.9f + pLevel.f_46441_.m_188501_() * 0.2f);
                }

                // === ПРОДВИНУТЫЕ ПАРТИКЛЫ ===
                // Основные партиклы из трубы
                double x = pPos.m_123341_() + 0.5;
                // Effects are centred horizontally on the block and start 0.2 above its bottom.
                double y = pPos.m_123342_() + 0.2;
                double z = pPos.m_123343_() + 0.5;

                // Синхронизированные партиклы с временем для пульсации
                float time = pLevel.m_46467_() * 0.05f;
                // time grows by 0.05 per game tick, so wave1 repeats about every 126 ticks, wave2
                // (x1.3) about every 97 and wave3 (x0.7) about every 180; each lies between -1 and
                // 1.
                float wave1 = (float) Math.sin(time);
                float wave2 = (float) Math.sin(time * 1.3f);
                float wave3 = (float) Math.sin(time * 0.7f);

                // Кольцо партиклов с пульсацией
                for (int i = 0; i < 12; i++) {
                    // Twelve particles 30 degrees apart, with the whole ring turning over time. At
                    // game time 0, particle i = 3 sits at angle pi/2, which is radius 0.5 straight
                    // along +z with no x offset; the radius swings from 0.3 to 0.7 with wave1.
                    double angle = i * Math.PI * 2 / 12 + time;
                    double radius = 0.5 + wave1 * 0.2;

                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;
                    double offsetY = 0.2 + wave2 * 0.2 + pLevel.f_46441_.m_188500_() * 0.4;

                    // Пульсирующая скорость
                    double velocityY = 0.15 + wave3 * 0.05 + pLevel.f_46441_.m_188500_() * 0.1;
                    // Horizontal speed points outward along the same angle, so the ring spreads as
                    // it rises.
                    double velocityX = Math.cos(angle) * 0.03;
                    double velocityZ = Math.sin(angle) * 0.03;

                    pLevel.m_7106_(ParticleTypes.f_123744_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            velocityX, velocityY, velocityZ);
                }

                // Дополнительные центральные партиклы для интенсивности
                double centralY = y + 0.3 + wave1 * 0.1;
                // One particle straight up from the centre, with its height and speed pulsing with
                // the waves.
                double centralVelocityY = 0.2 + wave2 * 0.05;

                pLevel.m_7106_(ParticleTypes.f_123744_,
                        x, centralY, z,
                        0, centralVelocityY, 0);

                // Случайно направленные партиклы
                for (int i = 0; i < 8; i++) {
                    // Eight random particles inside a 0.8-wide square, 0 to 0.5 above the base,
                    // rising at 0.12 to 0.27.
                    double offsetX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.8;
                    double offsetY = pLevel.f_46441_.m_188500_() * 0.5;
                    double offsetZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.8;

                    double velocityY = 0.12 + pLevel.f_46441_.m_188500_() * 0.15;
                    double velocityX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.05;
                    double velocityZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.05;

                    pLevel.m_7106_(ParticleTypes.f_123744_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            velocityX, velocityY, velocityZ);
                }

                // Спиральные партиклы для эффекта вихря
                for (int i = 0; i < 8; i++) {
                    // Eight particles 45 degrees apart, turning at half the ring's rate, with a
                    // radius of 0.4 to 0.8 driven by wave2.
                    double angle = i * Math.PI * 2 / 8 + time * 0.5;
                    double radius = 0.6 + wave2 * 0.2;

                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;
                    double offsetY = 0.3 + wave3 * 0.2 + pLevel.f_46441_.m_188500_() * 0.4;

                    double velocityY = 0.1 + wave1 * 0.05 + pLevel.f_46441_.m_188500_() * 0.08;
                    double velocityX = Math.cos(angle) * 0.02;
                    double velocityZ = Math.sin(angle) * 0.02;

                    pLevel.m_7106_(ParticleTypes.f_123796_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            velocityX, velocityY, velocityZ);
                }

                // Центральный вертикальный столб партиклов
                double steamY = y + 0.5 + wave2 * 0.1;
                // A single central column particle of the second type, 0.5 above the base plus up
                // to 0.1 from wave2.
                double steamVelocityY = 0.15 + wave1 * 0.05;

                pLevel.m_7106_(ParticleTypes.f_123796_,
                        x, steamY, z,
                        0, steamVelocityY, 0);

                // Расширенная область паровых партиклов
                for (int i = 0; i < 6; i++) {
                    // Six more of the second type, spread over a full block width and up to 0.6
                    // high.
                    double offsetX = (pLevel.f_46441_.m_188500_() - 0.5) * 1.0;
                    double offsetY = pLevel.f_46441_.m_188500_() * 0.6;
                    double offsetZ = (pLevel.f_46441_.m_188500_() - 0.5) * 1.0;

                    double velocityY = 0.08 + pLevel.f_46441_.m_188500_() * 0.12;
                    double velocityX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.03;
                    double velocityZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.03;

                    pLevel.m_7106_(ParticleTypes.f_123796_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            velocityX, velocityY, velocityZ);
                }

                // Дополнительные энергетические искры для эффекта "силового поля"
                if (pLevel.f_46441_.m_188501_() < 0.7f) {
                    // On 70 percent of ticks, five sparks at random angles on a circle of radius
                    // 0.2 to 0.6 (wave3), all at one wave-driven height.
                    for (int i = 0; i < 5; i++) {
                        double sparkAngle = pLevel.f_46441_.m_188500_() * Math.PI * 2;
                        double sparkRadius = 0.4 + wave3 * 0.2;

                        double sparkX = x + Math.cos(sparkAngle) * sparkRadius;
                        double sparkZ = z + Math.sin(sparkAngle) * sparkRadius;
                        double sparkY = y + 0.6 + wave1 * 0.2;

                        double sparkVelocityY = 0.05 + wave2 * 0.02;

                        pLevel.m_7106_(ParticleTypes.f_175830_,
                                sparkX, sparkY, sparkZ,
                                0, sparkVelocityY, 0);
                    }
                }

                // Дополнительные энергетические эффекты
                if (pLevel.f_46441_.m_188501_() < 0.3f) {
                    // Электрические искры
                    for (int i = 0; i < 3; i++) {
                        // On 30 percent of ticks, three sparks anywhere in a 1.2-wide square, 0.8
                        // to 1.2 above the base, each with a small random sideways drift and an
                        // upward speed of 0.05.
                        double energyX = x + (pLevel.f_46441_.m_188500_() - 0.5) * 1.2;
                        double energyY = y + 0.8 + pLevel.f_46441_.m_188500_() * 0.4;
                        double energyZ = z + (pLevel.f_46441_.m_188500_() - 0.5) * 1.2;

                        pLevel.m_7106_(ParticleTypes.f_175830_,
                                energyX, energyY, energyZ,
                                (pLevel.f_46441_.m_188500_() - 0.5) * 0.1,
                                0.05,
                                (pLevel.f_46441_.m_188500_() - 0.5) * 0.1);
                    }
                }

                // Кольцо дыма вокруг печи
                if (pLevel.f_46441_.m_188501_() < 0.4f) {
                    // On 40 percent of ticks, three smoke particles at random angles on a circle
                    // of radius 0.6 to 1.0, rising at 0.1 to 0.2.
                    for (int i = 0; i < 3; i++) {
                        double smokeAngle = pLevel.f_46441_.m_188500_() * Math.PI * 2;
                        double smokeRadius = 0.8 + wave1 * 0.2;

                        double smokeX = x + Math.cos(smokeAngle) * smokeRadius;
                        double smokeZ = z + Math.sin(smokeAngle) * smokeRadius;
                        double smokeY = y + 0.8 + wave2 * 0.2;

                        double smokeVelocityY = 0.15 + wave3 * 0.05;

                        pLevel.m_7106_(ParticleTypes.f_123762_,
                                smokeX, smokeY, smokeZ,
                                0, smokeVelocityY, 0);
                    }
                }
            }

            // === ЭФФЕКТЫ ДЛЯ СЛОТОВ ПРИГОТОВЛЕНИЯ ПИЩИ ===
            if (isWorking) {
                // === ЗВУКОВАЯ СИСТЕМА ДЛЯ ПРИГОТОВЛЕНИЯ ===
                boolean hasItemsInCampfireSlots = false;
                // Stops at the first non-empty slot among 0 to 3; the cooking sounds below play
                // only when one is found.
                for (int i = 0; i < 4; i++) {
                    if (!itemHandler.getStackInSlot(i).m_41619_()) {
                        hasItemsInCampfireSlots = true;
                        break;
                    }
                }

                // Every 15 ticks, three sounds at volumes 0.8, 0.4 and 0.3, with pitch randomised
                // per call.
                if (hasItemsInCampfireSlots && pLevel.m_46467_() % 15 == 0) {
                    // Звуки горящего огня и готовки
                    pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11784_,
                            SoundSource.BLOCKS, 0.8f, 0.9f + pLevel.f_46441_.m_188501_() * 0.3f);

                    pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_11936_,
                            SoundSource.BLOCKS, 0.4f, 1.1f + pLevel.f_46441_.m_188501_() * 0.2f);

                    pLevel.m_5594_(null, pPos, net.minecraft.sounds.SoundEvents.f_12032_,
                            SoundSource.BLOCKS, 0.3f, 1.3f + pLevel.f_46441_.m_188501_() * 0.3f);
                }

                // === ПАРТИКЛЫ ОГНЯ ДЛЯ ВЕРХНИХ СЛОТОВ ===
                for (int slotIndex = 0; slotIndex < 4; slotIndex++) {
                    // Each occupied slot from 0 to 3 gets effects on 90 percent of ticks, rolled
                    // separately for each slot.
                    ItemStack item = itemHandler.getStackInSlot(slotIndex);
                    if (!item.m_41619_() && pLevel.f_46441_.m_188501_() < 0.9f) {

                        double slotX, slotY, slotZ;
                        // Fixed points measured from the block's minimum corner, not its centre.
                        // Slots 0 and 2 are 0.21875 (7/16) along +x and slots 1 and 3 the same
                        // distance along -x; slots 0 and 1 are 1/16 along +z and slots 2 and 3 are
                        // 0.25 along -z; all sit 0.95 up. The default case does not run, since
                        // slotIndex stays within 0 to 3.
                        switch (slotIndex) {
                            case 0 -> {
                                slotX = pPos.m_123341_() + 0.21875;
                                slotY = pPos.m_123342_() + 0.95;
                                slotZ = pPos.m_123343_() + 0.0625;
                            }
                            case 1 -> {
                                slotX = pPos.m_123341_() - 0.21875;
                                slotY = pPos.m_123342_() + 0.95;
                                slotZ = pPos.m_123343_() + 0.0625;
                            }
                            case 2 -> {
                                slotX = pPos.m_123341_() + 0.21875;
                                slotY = pPos.m_123342_() + 0.95;
                                slotZ = pPos.m_123343_() - 0.25;
                            }
                            case 3 -> {
                                slotX = pPos.m_123341_() - 0.21875;
                                slotY = pPos.m_123342_() + 0.95;
                                slotZ = pPos.m_123343_() - 0.25;
                            }
                            default -> {
                                slotX = pPos.m_123341_() + 0.5;
                                slotY = pPos.m_123342_() + 0.95;
                                slotZ = pPos.m_123343_() + 0.5;
                            }
                        }

                        // Four flames per slot within 0.15 of the slot point, rising at 0.05 to
                        // 0.13.
                        for (int flameCount = 0; flameCount < 4; flameCount++) {
                            double flameOffsetX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.3;
                            double flameOffsetZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.3;

                            // Основной поток огня
                            double flameVelocityY = 0.05 + pLevel.f_46441_.m_188500_() * 0.08;
                            double flameVelocityX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.02;
                            double flameVelocityZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.02;

                            // Основное пламя
                            pLevel.m_7106_(ParticleTypes.f_123744_,
                                    slotX + flameOffsetX, slotY, slotZ + flameOffsetZ,
                                    flameVelocityX, flameVelocityY, flameVelocityZ);
                        }

                        // Дополнительные искры над слотом
                        if (pLevel.f_46441_.m_188501_() < 0.6f) {
                            // On 60 percent of rolls, three more flames in a square 0.4 wide and
                            // up to 0.2 higher.
                            for (int i = 0; i < 3; i++) {
                                double extraFlameX = slotX + (pLevel.f_46441_.m_188500_() - 0.5) * 0.4;
                                double extraFlameZ = slotZ + (pLevel.f_46441_.m_188500_() - 0.5) * 0.4;
                                double extraFlameY = slotY + pLevel.f_46441_.m_188500_() * 0.2;

                                double extraVelocityY = 0.04 + pLevel.f_46441_.m_188500_() * 0.06;

                                pLevel.m_7106_(ParticleTypes.f_123744_,
                                        extraFlameX, extraFlameY, extraFlameZ,
                                        0, extraVelocityY, 0);
                            }
                        }

                        // Дополнительный дым при интенсивной готовке
                        if (pLevel.f_46441_.m_188501_() < 0.5f) {
                            // On 50 percent of rolls, two smoke particles 0.1 above the slot,
                            // rising at 0.08 to 0.2.
                            for (int i = 0; i < 2; i++) {
                                double smokeOffsetX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.2;
                                double smokeOffsetZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.2;

                                double smokeVelocityY = 0.08 + pLevel.f_46441_.m_188500_() * 0.12;
                                double smokeVelocityX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.01;
                                double smokeVelocityZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.01;

                                pLevel.m_7106_(ParticleTypes.f_123762_,
                                        slotX + smokeOffsetX, slotY + 0.1, slotZ + smokeOffsetZ,
                                        smokeVelocityX, smokeVelocityY, smokeVelocityZ);
                            }
                        }
                    }
                }

                // === ЭФФЕКТЫ ДЛЯ СЛОТОВ 5-7 (MAIN COOKING) ===
                for (int slotIndex = 4; slotIndex < 7; slotIndex++) {
                    // Main inputs 4 to 6 map to progress index slotIndex - 4; effects need an
                    // input, progress above zero and a 70 percent roll.
                    ItemStack inputItem = itemHandler.getStackInSlot(slotIndex);
                    if (!inputItem.m_41619_() && mainCookingProgress[slotIndex - 4] > 0 && pLevel.f_46441_.m_188501_() < 0.7f) {
                        double slotX, slotY, slotZ;

                        // Координаты для главных слотов
                        switch (slotIndex) {
                            // Slot 4 is at 0.5 up, slot 5 at 0.375 and slot 6 at 0.25, so the
                            // three points step down by 0.125, all 0.25 along -x from the minimum
                            // corner. The default case is not reached within the loop's range.
                            case 4 -> { // Главный слот 1
                                slotX = pPos.m_123341_() - 0.25;
                                slotY = pPos.m_123342_() + 0.5;
                                slotZ = pPos.m_123343_() - 0.03125;
                            }
                            case 5 -> { // Главный слот 2
                                slotX = pPos.m_123341_() - 0.25;
                                slotY = pPos.m_123342_() + 0.375;
                                slotZ = pPos.m_123343_() - 0.015625;
                            }
                            case 6 -> { // Главный слот 3
                                slotX = pPos.m_123341_() - 0.25;
                                slotY = pPos.m_123342_() + 0.25;
                                slotZ = pPos.m_123343_() - 0.03125;
                            }
                            default -> {
                                slotX = pPos.m_123341_() + 0.5;
                                slotY = pPos.m_123342_() + 0.5;
                                slotZ = pPos.m_123343_() + 0.5;
                            }
                        }

                        // Слабое пламя
                        for (int flameCount = 0; flameCount < 2; flameCount++) {
                            // Очень мягкое рассеивание
                            double flameOffsetX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.12;
                            // Two faint flames within 0.06 of the point, rising at 0.02 to 0.05
                            // with almost no sideways drift.
                            double flameOffsetZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.12;

                            // Минимальная скорость
                            double flameVelocityY = 0.02 + pLevel.f_46441_.m_188500_() * 0.03;
                            double flameVelocityX = (pLevel.f_46441_.m_188500_() - 0.5) * 0.003;
                            double flameVelocityZ = (pLevel.f_46441_.m_188500_() - 0.5) * 0.003;

                            pLevel.m_7106_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                                    slotX + flameOffsetX, slotY, slotZ + flameOffsetZ,
                                    flameVelocityX, flameVelocityY, flameVelocityZ);
                        }

                        // Редкий тонкий дым над слотом
                        if (pLevel.f_46441_.m_188501_() < 0.2f) {
                            // On 20 percent of rolls, one thin smoke particle 0.1 above the point.
                            double procSmokeX = slotX + (pLevel.f_46441_.m_188500_() - 0.5) * 0.1;
                            double procSmokeZ = slotZ + (pLevel.f_46441_.m_188500_() - 0.5) * 0.1;
                            double procSmokeY = slotY + 0.1;

                            double procSmokeVelocityY = 0.03 + pLevel.f_46441_.m_188500_() * 0.02;

                            pLevel.m_7106_(net.minecraft.core.particles.ParticleTypes.f_123762_,
                                    procSmokeX, procSmokeY, procSmokeZ, 0, procSmokeVelocityY, 0);
                        }

                    }
                }
            }
        } else {
            // Energy is read once before the slots run, so every instant slot sees the same flag;
            // nothing is removed until all slots have ticked.
            boolean hasEnoughEnergyForInstant = energyStorage.getEnergyStored() >= 30;
            for (int i = 0; i < 4; i++) {
                processInstantCookingSlot(i, hasEnoughEnergyForInstant);
            }


            // Extraction happens later, so this reads the same amount as the instant check; main
            // slots need 80 or more.
            boolean hasEnoughEnergyForMain = energyStorage.getEnergyStored() >= 80;
            for (int i = 0; i < 3; i++) {
                processMainCookingSlot(i, hasEnoughEnergyForMain);
            }


            // A flat charge per group, not per slot: 30 if any instant slot has progress and 80 if
            // any main slot does, so at most 110 a tick.
            int totalEnergyConsumption = 0;
            // Progress is checked after the slots ran, so a slot that just finished and reset to 0
            // is not counted, while a slot paused for lack of energy still has progress above 0
            // and is counted.
            if (isAnyInstantCooking()) {
                totalEnergyConsumption += 30;
            }
            if (isAnyMainCooking()) {
                totalEnergyConsumption += 80;
            }

            // With 50 stored, instant slots cooking and a main slot paused at progress 40, the
            // charge is 110 and extraction takes the 50 that are left.
            if (totalEnergyConsumption > 0) {
                energyStorage.extractEnergy(totalEnergyConsumption, false);
            }

            // Marks the entity changed on every server tick, so progress and energy are saved even
            // when no slot changed.
            m_6596_();
            
        }
    }

    /**
     * Advances one single-item slot by a tick. An empty slot clears its counters, and an unset
     * level leaves them untouched; canCook only gates the increment, so a slot with a result but
     * too little energy keeps its progress.
     */
    private void processInstantCookingSlot(int slotIndex, boolean canCook) {
        ItemStack item = itemHandler.getStackInSlot(slotIndex);
        if (item.m_41619_()) {
            instantCookingProgress[slotIndex] = 0;
            instantCookingMaxProgress[slotIndex] = 0;
            return;
        }

        if (f_58857_ != null) {
            // Recipe lookup needs a Container, so the stack is wrapped in a one-slot temporary
            // one.
            SimpleContainer container = new SimpleContainer(1);
            container.m_6836_(0, item);

            boolean hasCampfireRecipe = f_58857_.m_7465_()
                    .m_44015_(RecipeType.f_44111_, container, f_58857_)
                    .isPresent();

            boolean hasBlastRecipe = f_58857_.m_7465_()
                    .m_44015_(RecipeType.f_44109_, container, f_58857_)
                    .isPresent();

            ItemStack result = ItemStack.f_41583_;

            // An item qualifies only when the campfire lookup matches and the blast lookup does
            // not, the reverse of the main-slot rule, so an item with both recipes cooks in
            // neither.
            if (hasCampfireRecipe && !hasBlastRecipe) {
                result = f_58857_.m_7465_()
                        .m_44015_(RecipeType.f_44111_, container, f_58857_)
                        .map(recipe -> recipe.m_8043_(f_58857_.m_9598_()))
                        .orElse(ItemStack.f_41583_);
            }

            if (!result.m_41619_()) {
                // The max is set once when a result first appears and cleared on completion or
                // when the result goes away; 100 ticks is 5 seconds at 20 ticks per second.
                if (instantCookingMaxProgress[slotIndex] == 0) {
                    instantCookingMaxProgress[slotIndex] = 100;
                }

                if (canCook) {
                    instantCookingProgress[slotIndex]++;

                    if (instantCookingProgress[slotIndex] >= instantCookingMaxProgress[slotIndex]) {
                        // The slot's item is replaced by a copy of the whole result stack, so
                        // later changes to the slot do not touch the stack the recipe returned.
                        itemHandler.setStackInSlot(slotIndex, result.m_41777_());
                        instantCookingProgress[slotIndex] = 0;
                        instantCookingMaxProgress[slotIndex] = 0;

                        // Добавляем визуальный фидбек
                        flashTicks = FLASH_DURATION;
                        // Отправляем пакет синхронизации на клиент
                        if (f_58857_ != null && !f_58857_.m_5776_()) {
                            // Sends block event 1 with the block's own type; the event override
                            // below turns it into the flash, particles and sounds on clients.
                            f_58857_.m_7696_(f_58858_, this.m_58900_().m_60734_(), 1, 0);
                        }
                    }
                }
            } else {
                // No qualifying result clears both counters, which also stops this slot from
                // counting toward the tick's energy charge.
                instantCookingProgress[slotIndex] = 0;
                instantCookingMaxProgress[slotIndex] = 0;
            }
        }
    }

    /**
     * Handles event id 1 from a finished slot by setting the flash countdown on whichever side
     * receives it. On the client it also bursts 15 particles and five sounds at the block centre.
     * Any other id goes to the parent, and pType is not read.
     */
    @Override
    public boolean m_7531_(int pId, int pType) {
        if (pId == 1) {
            // Визуальный фидбек при готовке предмета
            this.flashTicks = FLASH_DURATION;

            // Ивент-кастомные эффекты (только на клиенте)
            if (f_58857_ != null && f_58857_.m_5776_()) {
                double x = f_58858_.m_123341_() + 0.5;
                double y = f_58858_.m_123342_() + 0.5;
                double z = f_58858_.m_123343_() + 0.5;

                // Частицы вокруг печи
                for (int i = 0; i < 15; i++) {
                    // Each particle gets a random offset of up to 0.75 on every axis. Indices 0 to
                    // 7 use the first type, 8 to 11 the second and 12 to 14 the third, each lifted
                    // by its own base height.
                    double offsetX = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.5;
                    double offsetY = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.5;
                    double offsetZ = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.5;

                    if (i < 8) {
                        // Магические искры
                        f_58857_.m_7106_(ParticleTypes.f_175830_,
                                x + offsetX, y + offsetY + 0.5, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.4, 0.15, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.4);
                    } else if (i < 12) {
                        // Яркие частицы "готовки"
                        f_58857_.m_7106_(ParticleTypes.f_123744_,
                                x + offsetX, y + offsetY + 0.3, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.3, 0.08, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.3);
                    } else {
                        // Дополнительные эффекты
                        f_58857_.m_7106_(ParticleTypes.f_123796_,
                                x + offsetX, y + offsetY + 0.4, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.2, 0.12, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.2);
                    }
                }

                // Звуки готовки
                f_58857_.m_7785_(x, y, z, net.minecraft.sounds.SoundEvents.f_11907_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 1.2f, false);

                // The five completion sounds play locally on this client at fixed volume and
                // pitch, with none of the random pitch used in the tick.
                f_58857_.m_7785_(x, y, z, net.minecraft.sounds.SoundEvents.f_11871_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.3f, 1.5f, false);

                f_58857_.m_7785_(x, y, z, net.minecraft.sounds.SoundEvents.f_144121_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.6f, 1.0f, false);

                f_58857_.m_7785_(x, y, z, net.minecraft.sounds.SoundEvents.f_11887_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.4f, 1.3f, false);

                f_58857_.m_7785_(x, y, z, net.minecraft.sounds.SoundEvents.f_11739_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.2f, 1.7f, false);
            }

            // true tells the level the event was handled.
            return true;
        }
        return super.m_7531_(pId, pType);
    }


    /**
     * Advances main pair slotIndex (0 to 2), reading input 4 + slotIndex and writing output 7 +
     * slotIndex; for slotIndex 1 that is slots 5 and 8. A result comes only from an input whose
     * blast lookup matches and whose campfire lookup does not, and the cook needs room in the
     * output.
     */
    private void processMainCookingSlot(int slotIndex, boolean canCook) {
        int inputSlot = 4 + slotIndex;
        int outputSlot = 7 + slotIndex;

        ItemStack input = itemHandler.getStackInSlot(inputSlot);
        ItemStack output = itemHandler.getStackInSlot(outputSlot);

        // An empty input clears the pair's counters at once, so removing the item mid-cook loses
        // its progress.
        if (input.m_41619_()) {
            mainCookingProgress[slotIndex] = 0;
            mainCookingMaxProgress[slotIndex] = 0;
            return;
        }

        if (f_58857_ != null) {
            SimpleContainer container = new SimpleContainer(1);
            container.m_6836_(0, input);

            boolean hasBlastRecipe = f_58857_.m_7465_().m_44015_(RecipeType.f_44109_, container, f_58857_).isPresent();
            boolean hasCampfireRecipe = f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, container, f_58857_).isPresent();

            ItemStack result = ItemStack.f_41583_;
            if (hasBlastRecipe && !hasCampfireRecipe) {
                result = f_58857_.m_7465_().m_44015_(RecipeType.f_44109_, container, f_58857_)
                        .map(recipe -> recipe.m_8043_(f_58857_.m_9598_())).orElse(ItemStack.f_41583_);
            }

            if (!result.m_41619_()) {
                // Room means an empty output, or the same item with the same tags whose count plus
                // the result's stays within the max stack size. With 63 cooked items of a 64-stack
                // and a result of 1, 64 fits; at 64 the total is 65, which does not fit, and
                // progress is reset below.
                boolean canAccept = output.m_41619_() ||
                        (ItemStack.m_150942_(output, result) &&
                                output.m_41613_() + result.m_41613_() <= output.m_41741_());

                if (canAccept) {
                    // 200 ticks, 10 seconds at 20 ticks per second, twice the time of the instant
                    // slots.
                    if (mainCookingMaxProgress[slotIndex] == 0) {
                        mainCookingMaxProgress[slotIndex] = 200;
                    }

                    if (canCook) {
                        mainCookingProgress[slotIndex]++;

                        if (mainCookingProgress[slotIndex] >= mainCookingMaxProgress[slotIndex]) {
                            // An empty output takes a copy of the result; otherwise the existing
                            // stack grows in place by the result's count, which the room check
                            // already showed fits.
                            if (output.m_41619_()) {
                                itemHandler.setStackInSlot(outputSlot, result.m_41777_());
                            } else {
                                output.m_41769_(result.m_41613_());
                            }

                            // Only one input item is used per cook, whatever the stack size; a
                            // stack that reaches zero is replaced with the empty stack so the slot
                            // reads as empty.
                            input.m_41774_(1);
                            if (input.m_41613_() <= 0) {
                                itemHandler.setStackInSlot(inputSlot, ItemStack.f_41583_);
                            }

                            mainCookingProgress[slotIndex] = 0;
                            mainCookingMaxProgress[slotIndex] = 0;

                            // Same completion signal as the instant slots: the flash countdown and
                            // block event 1.
                            flashTicks = FLASH_DURATION;
                            if (f_58857_ != null && !f_58857_.m_5776_()) {
                                f_58857_.m_7696_(f_58858_, this.m_58900_().m_60734_(), 1, 0);
                            }
                        }
                    }
                } else {
                    // When the output is full or holds something else, the counters reset, so the
                    // cook restarts from zero once room appears.
                    mainCookingProgress[slotIndex] = 0;
                    mainCookingMaxProgress[slotIndex] = 0;
                }
            } else {
                mainCookingProgress[slotIndex] = 0;
                mainCookingMaxProgress[slotIndex] = 0;
            }
        }
    }


    /**
     * True when any instant slot has progress above zero; used only to decide the 30-point energy
     * charge.
     */
    private boolean isAnyInstantCooking() {
        for (int i = 0; i < 4; i++) {
            if (instantCookingProgress[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any main slot has progress above zero; used only to decide the 80-point energy
     * charge.
     */
    private boolean isAnyMainCooking() {
        for (int i = 0; i < 3; i++) {
            if (mainCookingProgress[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the flag as last set by tick or through the data view.
     */
    public boolean isWorking() {
        return isWorking;
    }

    /**
     * True with at least one unit stored, although the slots themselves need 30 or 80 to advance.
     */
    public boolean hasEnergy() {
        return energyStorage.getEnergyStored() > 0;
    }

    /**
     * Combines both helpers' tests: true when any of the seven counters is above zero. tick uses
     * it to set the working state on both sides.
     */
    public boolean isProcessing() {
        for (int i = 0; i < 4; i++) {
            if (instantCookingProgress[i] > 0) {
                return true;
            }
        }
        for (int i = 0; i < 3; i++) {
            if (mainCookingProgress[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two controllers, each with no transition time. The main one loops the lit or idle animation
     * based on the WORKING property; the door one plays open, held on its last frame, or close,
     * played once, based on OPEN. Both stop when the block at this position is no longer the
     * furnace block.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "main_controller", 0, state -> {
            // Reads the live block state at this entity's position through the level and position
            // overrides below.
            BlockState blockState = state.getAnimatable().m_58904_().m_8055_(state.getAnimatable().m_58899_());
            if (blockState.m_60734_() instanceof VoltSteamFurnaceBlock) {
                boolean working = blockState.m_61143_(VoltSteamFurnaceBlock.WORKING);
                if (working) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.voltsteam_furnace.lit"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.voltsteam_furnace.idle"));
                }
            }
            return PlayState.STOP;
        }));

        controllerRegistrar.add(new AnimationController<>(this, "door_controller", 0, state -> {
            BlockState blockState = state.getAnimatable().m_58904_().m_8055_(state.getAnimatable().m_58899_());
            if (blockState.m_60734_() instanceof VoltSteamFurnaceBlock) {
                boolean open = blockState.m_61143_(VoltSteamFurnaceBlock.OPEN);
                if (open) {
                    state.getController().setAnimation(RawAnimation.begin().then("animation.voltsteam_furnace.open", Animation.LoopType.HOLD_ON_LAST_FRAME));

                } else {
                    state.getController().setAnimation(RawAnimation.begin().then("animation.voltsteam_furnace.close", Animation.LoopType.PLAY_ONCE));
                }
                // CONTINUE keeps the controller running, so a later change of OPEN is picked up on
                // the next frame.
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }));
    }

    /**
     * GeckoLib's per-instance animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Returns the handler field itself, so changes made through it go through onContentsChanged
     * like any other slot change.
     */
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Returns the level field directly; the animation controllers read the block state through it.
     */
    @Override
    public Level m_58904_() {
        return this.f_58857_;
    }

    @Override
    public BlockPos m_58899_() {
        return this.f_58858_;
    }

    /**
     * The same object that createMenu passes to the menu.
     */
    public ContainerData getData() {
        return data;
    }


    /**
     * slot must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public int getInstantCookingProgress(int slot) {
        return instantCookingProgress[slot];
    }

    public int getInstantCookingMaxProgress(int slot) {
        return instantCookingMaxProgress[slot];
    }

    /**
     * slot is the main pair index 0 to 2, not the item slot number 4 to 6; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public int getMainCookingProgress(int slot) {
        return mainCookingProgress[slot];
    }

    public int getMainCookingMaxProgress(int slot) {
        return mainCookingMaxProgress[slot];
    }
}
