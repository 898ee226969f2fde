/*
 * Runs a fuel-burning smelter with four item slots: slot 0 takes the input, slot 1 the fuel and
 * slot 2 the output. tick is the shared entry point. On the side where m_5776_ is true it only
 * counts down flashTicks and spawns particles; otherwise it calls serverTick. serverTick matches
 * the input against BrickSmeltingRecipe or the hard-coded getHotRecipeResult, spends litTime while
 * advancing cookingProgress, calls smeltItem when cookingTotalTime is reached and refuels
 * afterwards. While unlit, tickHotItems cools HotItem stacks in the output. The counters reach the
 * menu through data, are saved under "brick_furnace." keys and go to clients in the update tag and
 * data packet, and smeltItem raises block event 1, whose handler plays the flash effects.
 */
package net.bravaren.block.BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.bravaren.enchantment.ModEnchantments;
import net.bravaren.item.ModItems;
import net.bravaren.item.custom.HotItem;
import net.bravaren.recipe.BrickSmeltingRecipe;
import net.bravaren.screen.BrickFurnaceMenu;
import net.bravaren.util.HotItemProperties;
import net.bravaren.util.ModTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Container by delegating every slot operation to itemHandler, so Container callers and
 * ITEM_HANDLER capability users work on the same four stacks.
 */
public class BrickFurnaceBlockEntity extends BlockEntity implements MenuProvider, Container {
    /**
     * Item storage whose slot changes, unless suppressed, call m_6596_ and, on a level where
     * m_5776_ is false, m_7260_ with flag 3 for this position; smeltItem uses the suppress switch
     * to batch its slot edits.
     */
    private class BrickFurnaceItemStackHandler extends ItemStackHandler {
        // While set, slot changes do not mark the block dirty or send block updates
        private boolean suppressUpdates = false;

        public BrickFurnaceItemStackHandler(int size) {
            super(size);
        }

        @Override
        protected void onContentsChanged(int slot) {
            if (suppressUpdates) return;

            m_6596_();
            if (f_58857_ != null && !f_58857_.m_5776_()) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }

        public void setSuppressUpdates(boolean suppress) {
            this.suppressUpdates = suppress;
        }

        /**
         * Runs the normal change handling for the slot, which does nothing while suppressUpdates
         * is still true, so callers must clear suppression first, as smeltItem does.
         */
        public void forceUpdate(int slot) {
            onContentsChanged(slot);
        }
    }

    /**
     * Four slots; the code here uses 0 as input, 1 as fuel and 2 as output.
     */
    private final BrickFurnaceItemStackHandler itemHandler = new BrickFurnaceItemStackHandler(4);
    /**
     * Empty until onLoad fills it, so capability queries made earlier get an empty optional;
     * invalidateCaps ends it.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    protected final ContainerData data;
    private int progress = 0;
    private int maxProgress = 200;
    /**
     * Remaining burn steps; serverTick lowers it only on ticks that also advance cooking, so a lit
     * furnace with nothing to smelt keeps its remaining burn time.
     */
    private int litTime = 0;
    /**
     * Burn time of the last fuel item lit, kept next to litTime for the menu.
     */
    private int litDuration = 0;
    
    /**
     * Steps cooked toward cookingTotalTime; both drop to 0 when input and fuel are both missing or
     * when no recipe can run.
     */
    public int cookingProgress = 0;
    public int cookingTotalTime = 0;
    
    /**
     * Countdown for the flash effect after a smelt; set to 30 by smeltItem and by event 1, and
     * lowered by one in both the client and the server tick paths.
     */
    public int flashTicks = 0;

    public BrickFurnaceBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.BRICK_FURNACE_BE.get(), pPos, pBlockState);
        // Index map: 0 litTime, 1 litDuration, 2 cookingProgress, 3 cookingTotalTime; other
        // indices read 0 and writes to them are dropped, and m_6499_ reports 4 entries.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> BrickFurnaceBlockEntity.this.litTime;
                    case 1 -> BrickFurnaceBlockEntity.this.litDuration;
                    case 2 -> BrickFurnaceBlockEntity.this.cookingProgress;
                    case 3 -> BrickFurnaceBlockEntity.this.cookingTotalTime;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> BrickFurnaceBlockEntity.this.litTime = pValue;
                    case 1 -> BrickFurnaceBlockEntity.this.litDuration = pValue;
                    case 2 -> BrickFurnaceBlockEntity.this.cookingProgress = pValue;
                    case 3 -> BrickFurnaceBlockEntity.this.cookingTotalTime = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 4;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.bravaren.brick_furnace");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this block entity as its container and data as its counters; data reads
        // the fields directly, so the menu sees values as the server tick changes them.
        return new BrickFurnaceMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only ITEM_HANDLER is answered here, for every side including null; other capabilities go
        // to the superclass.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The handler is wrapped here rather than in the field initializer, so capability lookups
        // resolve only once the block entity is loaded.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // Writes the inventory under "inventory" and each counter as an int under a
        // "brick_furnace." key; m_142466_ reads back exactly these keys, so a key renamed here
        // must be renamed there too. maxProgress is not written.
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        nbt.m_128405_("brick_furnace.progress", progress);
        nbt.m_128405_("brick_furnace.litTime", litTime);
        nbt.m_128405_("brick_furnace.litDuration", litDuration);
        nbt.m_128405_("brick_furnace.cookingProgress", cookingProgress);
        nbt.m_128405_("brick_furnace.cookingTotalTime", cookingTotalTime);
        nbt.m_128405_("brick_furnace.flashTicks", flashTicks);
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        progress = nbt.m_128451_("brick_furnace.progress");
        litTime = nbt.m_128451_("brick_furnace.litTime");
        litDuration = nbt.m_128451_("brick_furnace.litDuration");
        cookingProgress = nbt.m_128451_("brick_furnace.cookingProgress");
        cookingTotalTime = nbt.m_128451_("brick_furnace.cookingTotalTime");
        flashTicks = nbt.m_128451_("brick_furnace.flashTicks");
    }

    public void drops() {
        // Copies each slot into a SimpleContainer of the same size so Containers.m_19002_ can drop
        // the items at this position.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, BrickFurnaceBlockEntity pBlockEntity) {
        // Client branch: only the flash countdown and its particles run here, and the return keeps
        // that side out of serverTick.
        if (pLevel.m_5776_()) {
            if (pBlockEntity.flashTicks > 0) {
                pBlockEntity.flashTicks--;

                // While flashTicks is still above zero after the decrement, each call has a 30%
                // chance (random value below 0.3) to spawn one particle. Offsets of (r - 0.5) *
                // 0.6 keep it within 0.3 of the block centre, e.g. r = 0.9 gives +0.24, with
                // motion (0, 0.05, 0).
                if (pBlockEntity.flashTicks > 0 && pLevel.f_46441_.m_188501_() < 0.3f) {
                    double x = pPos.m_123341_() + 0.5;
                    double y = pPos.m_123342_() + 0.5;
                    double z = pPos.m_123343_() + 0.5;

                    pLevel.m_7106_(ParticleTypes.f_123809_,
                            x + (pLevel.f_46441_.m_188500_() - 0.5) * 0.6,
                            y + (pLevel.f_46441_.m_188500_() - 0.5) * 0.6,
                            z + (pLevel.f_46441_.m_188500_() - 0.5) * 0.6,
                            0.0, 0.05, 0.0);
                }
            }
            return;
        }

        serverTick(pLevel, pPos, pState, pBlockEntity);
    }

    public static void serverTick(Level pLevel, BlockPos pPos, BlockState pState, BrickFurnaceBlockEntity pBlockEntity) {
        // Captured before any change, so the lit flag in the block state is rewritten only when
        // burning starts or stops during this tick.
        boolean wasLit = pBlockEntity.litTime > 0;
        boolean stateChanged = false;

        ItemStack inputStack = pBlockEntity.itemHandler.getStackInSlot(0);
        ItemStack fuelStack = pBlockEntity.itemHandler.getStackInSlot(1);

        boolean hasInput = !inputStack.m_41619_();
        // Fuel counts only if isValidFuel accepts it; any other item in slot 1 is treated like an
        // empty slot.
        boolean hasFuel = !fuelStack.m_41619_() && pBlockEntity.isValidFuel(fuelStack);
        boolean hasValidRecipe = false;

        // Both slots empty: the cooking counters are cleared, while litTime is left as it is.
        if (!hasInput && !hasFuel) {
            pBlockEntity.cookingProgress = 0;
            pBlockEntity.cookingTotalTime = 0;
        } else {
            if (hasInput) {
                RecipeType<?> recipeType = pBlockEntity.getRecipeType();

                // The recipe lookup runs against a one-slot container holding only the input
                // stack.
                SimpleContainer container = new SimpleContainer(1);
                container.m_6836_(0, inputStack);

                if (pBlockEntity.f_58857_.m_7465_().m_44015_(recipeType, container, pBlockEntity.f_58857_).isPresent()) {
                    hasValidRecipe = true;
                }

                // Falls back to the hard-coded hot results, so an input with no
                // BrickSmeltingRecipe still cooks when getHotRecipeResult knows it.
                if (!hasValidRecipe) {
                    ItemStack hotResult = pBlockEntity.getHotRecipeResult(inputStack);
                    if (!hotResult.m_41619_()) {
                        hasValidRecipe = true;
                    }
                }
            }

            // Cooking advances only while litTime is above zero; a fitting recipe with no burn
            // time left neither progresses nor resets, and waits for the refuel below.
            if (hasValidRecipe && pBlockEntity.canSmelt(inputStack)) {
                if (pBlockEntity.litTime > 0) {
                    // A cookingTotalTime of 0 marks a fresh item, e.g. TOUGHENED_COPPER_SHARDS
                    // sets 400 and any other input 200.
                    if (pBlockEntity.cookingTotalTime == 0) {
                        pBlockEntity.cookingTotalTime = pBlockEntity.getTotalCookTime(inputStack);
                    }

                    // One cook step per burn step: 1600 burn steps cover 8 items of 200 steps or 4
                    // of 400.
                    pBlockEntity.cookingProgress++;
                    pBlockEntity.litTime--;

                    // Counters are reset before smeltItem so the next input starts from zero;
                    // smeltItem re-checks canSmelt itself.
                    if (pBlockEntity.cookingProgress >= pBlockEntity.cookingTotalTime) {
                        pBlockEntity.cookingProgress = 0;
                        pBlockEntity.cookingTotalTime = 0;
                        pBlockEntity.smeltItem();
                        stateChanged = true;
                    }

                    pBlockEntity.m_6596_();
                }
            } else {
                // A missing recipe, or an output slot that cannot take the result, discards any
                // partial progress.
                pBlockEntity.cookingProgress = 0;
                pBlockEntity.cookingTotalTime = 0;
            }
        }

        if (pBlockEntity.flashTicks > 0) {
            pBlockEntity.flashTicks--;
        }

        // Refuelling comes after the cooking step, so the tick that lights fuel makes no progress.
        // For example, with litTime 0, one Items.f_42414_ in slot 1 and an input in
        // FORGE_INGOTS_COPPER, this tick sets litTime and litDuration to 1600 and takes one fuel
        // item, and the next tick starts cooking.
        if (pBlockEntity.litTime == 0 && hasFuel && hasValidRecipe) {
            pBlockEntity.litTime = pBlockEntity.getBurnTime(fuelStack);
            pBlockEntity.litDuration = pBlockEntity.litTime;

            if (pBlockEntity.litTime > 0) {
                // Fuel is consumed only when getBurnTime gave a positive value; the shrunk stack,
                // or the empty stack at count 0, is written back through setStackInSlot so the
                // change handler runs.
                fuelStack.m_41774_(1);
                if (fuelStack.m_41613_() <= 0) {
                    fuelStack = ItemStack.f_41583_;
                }
                pBlockEntity.itemHandler.setStackInSlot(1, fuelStack);
                stateChanged = true;
            }
        }

        // If litTime ran out this tick but fuel was lit again above, wasLit and isLitNow are both
        // true and the block state is left alone.
        boolean isLitNow = pBlockEntity.litTime > 0;
        if (wasLit != isLitNow) {
            stateChanged = true;

            // Sets f_61443_ to the new lit flag and stores the state with flag 3; pState is
            // reassigned so the later m_155232_ call receives the updated state.
            pState = pState.m_61124_(BlockStateProperties.f_61443_, isLitNow);
            pLevel.m_7731_(pPos, pState, 3);
        }

        // Runs on every server tick after the lit state is settled, so cooling begins as soon as
        // isLit reports false.
        pBlockEntity.tickHotItems();

        // m_155232_ is called only when an item was smelted, fuel was taken or the lit flag
        // flipped.
        if (stateChanged) {
            m_155232_(pLevel, pPos, pState);
        }
    }

    public boolean isLit() {
        // On a level whose f_46443_ is true, litTime decides; otherwise the f_61443_ property of
        // the current block state is read.
        if (f_58857_ != null && f_58857_.f_46443_) {
            return litTime > 0;
        }
        return this.m_58900_().m_61143_(BlockStateProperties.f_61443_);
    }

    /**
     * Decides whether one result fits in slot 2, with a hot result taking precedence over the
     * recipe result. The output must be empty, or hold the same item with room: e.g. 63 held plus
     * 1 produced passes against an m_41741_ of 64, while 64 plus 1 fails.
     */
    private boolean canSmelt(ItemStack input) {
        if (input.m_41619_()) return false;

        ItemStack hotResult = getHotRecipeResult(input);
        if (!hotResult.m_41619_()) {
            ItemStack outputStack = itemHandler.getStackInSlot(2);

            if (outputStack.m_41619_()) return true;
            // A stack whose heat differs from the result's takes none of it, or the merge would
            // lose or spread the hot marking.
            if (!outputStack.m_150930_(hotResult.m_41720_()) || HotItemProperties.isHot(outputStack) != HotItemProperties.isHot(hotResult)) return false;
            return outputStack.m_41613_() + hotResult.m_41613_() <= outputStack.m_41741_();
        }

        ItemStack result = getRecipeResult(input);
        if (result.m_41619_()) return false;

        ItemStack outputStack = itemHandler.getStackInSlot(2);

        if (outputStack.m_41619_()) return true;
        if (!outputStack.m_150930_(result.m_41720_())) return false;
        return outputStack.m_41613_() + result.m_41613_() <= outputStack.m_41741_();
    }

    /**
     * Returns m_8043_ of the first BrickSmeltingRecipe match for a one-slot container holding the
     * stack, or the empty stack when nothing matches or the stack is empty; f_58857_ must be
     * non-null here.
     */
    private ItemStack getRecipeResult(ItemStack stack) {
        if (stack.m_41619_()) return ItemStack.f_41583_;

        RecipeType<?> recipeType = getRecipeType();

        SimpleContainer container = new SimpleContainer(1);
        container.m_6836_(0, stack);

        return f_58857_.m_7465_().m_44015_(recipeType, container, f_58857_)
                .map(recipe -> recipe.m_8043_(f_58857_.m_9598_()))
                .orElse(ItemStack.f_41583_);
    }

    private RecipeType<?> getRecipeType() {
        return BrickSmeltingRecipe.Type.INSTANCE;
    }

    /**
     * Cook length in steps: 400 for TOUGHENED_COPPER_SHARDS, 200 for any other input.
     */
    private int getTotalCookTime(ItemStack input) {
        int base = 200;

        if (input.m_150930_(ModItems.TOUGHENED_COPPER_SHARDS.get())) {
            return base * 2;
        }

        return base;
    }

    /**
     * Only Items.f_42414_ is accepted; getBurnTime must give that item a positive time, or it
     * would pass as fuel but never light.
     */
    private boolean isValidFuel(ItemStack fuel) {
        return fuel.m_41720_() == Items.f_42414_;
    }

    /**
     * 1600 burn steps for Items.f_42414_, 0 for anything else.
     */
    private int getBurnTime(ItemStack fuel) {
        if (fuel.m_41720_() == Items.f_42414_) {
            return 1600;
        }
        return 0;
    }

    /**
     * Moves one input into one output. Change updates are suppressed while slots 0 and 2 are
     * edited, then sent once per slot by forceUpdate after suppression is cleared; if suppression
     * were left on, every later slot change would go unreported.
     */
    private void smeltItem() {
        if (canSmelt(itemHandler.getStackInSlot(0))) {
            itemHandler.setSuppressUpdates(true);

            ItemStack inputStack = itemHandler.getStackInSlot(0);
            ItemStack recipeResult = getRecipeResult(inputStack);
            ItemStack outputStack = itemHandler.getStackInSlot(2);

            ItemStack hotResult = getHotRecipeResult(inputStack);
            // Same precedence as canSmelt: when a hot result exists, it is what lands in slot 2
            // and the recipe result is ignored.
            if (!hotResult.m_41619_()) {
                if (outputStack.m_41619_()) {
                    itemHandler.setStackInSlot(2, hotResult.m_41777_());
                } else if (outputStack.m_150930_(hotResult.m_41720_())) {
                    // Grows the existing output stack with m_41769_ instead of calling
                    // setStackInSlot, so slot 2 is reported only by forceUpdate(2) below.
                    outputStack.m_41769_(hotResult.m_41613_());
                }
            } else {
                if (outputStack.m_41619_()) {
                    itemHandler.setStackInSlot(2, recipeResult.m_41777_());
                } else if (outputStack.m_150930_(recipeResult.m_41720_())) {
                    outputStack.m_41769_(recipeResult.m_41613_());
                }
            }

            if (!f_58857_.f_46443_) {
                this.setRecipeUsed(f_58857_.m_7465_().m_44015_(getRecipeType(), new SimpleContainer(1), f_58857_).orElse(null));
            }

            // Sets the countdown on the server; clients set their own value in m_7531_ for event
            // 1.
            flashTicks = 30;

            // Event id 1 plays the flash particles and sounds on clients (see m_7531_)
            if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
                BlockState state = this.m_58900_();
                this.f_58857_.m_7696_(this.f_58858_, state.m_60734_(), 1, 0);
            }

            // One input item is used per smelt; at count 0 the slot receives the empty stack.
            inputStack.m_41774_(1);
            if (inputStack.m_41613_() <= 0) {
                inputStack = ItemStack.f_41583_;
            }
            itemHandler.setStackInSlot(0, inputStack);

            itemHandler.setSuppressUpdates(false);

            itemHandler.forceUpdate(0);
            itemHandler.forceUpdate(2);

            m_6596_();
        }
    }

    /**
     * Hard-coded results, checked in order with the first match winning; each returns a new stack
     * of one. All but the last are marked hot through HotItemProperties and get the HOT
     * enchantment at level 1. The copper and tin tags, TOUGHENED_COPPER, Items.f_42416_ and
     * Items.f_42484_ map to their HOT_ items; the three small plates and members of
     * ItemTags.f_13166_ stay the same item, made hot. REFINED_TOUGHENED_COPPER_SHARDS gives plain
     * TOUGHENED_COPPER, and anything else gives the empty stack.
     */
    private ItemStack getHotRecipeResult(ItemStack input) {
        if (input.m_41619_()) return ItemStack.f_41583_;

        if (input.m_204117_(ModTags.Items.FORGE_INGOTS_COPPER)) {
            ItemStack hotCopper = new ItemStack(ModItems.HOT_COPPER_INGOT.get());
            HotItemProperties.setHot(hotCopper, true);
            hotCopper.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotCopper;
        }

        if (input.m_150930_(ModItems.TOUGHENED_COPPER.get())) {
            ItemStack hotToughenedCopper = new ItemStack(ModItems.HOT_TOUGHENED_COPPER.get());
            HotItemProperties.setHot(hotToughenedCopper, true);
            hotToughenedCopper.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotToughenedCopper;
        }

        if (input.m_204117_(ModTags.Items.FORGE_INGOTS_TIN)) {
            ItemStack hotTin = new ItemStack(ModItems.HOT_TIN_INGOT.get());
            HotItemProperties.setHot(hotTin, true);
            hotTin.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotTin;
        }

        if (input.m_150930_(Items.f_42416_)) {
            ItemStack hotIron = new ItemStack(ModItems.HOT_IRON_INGOT.get());
            HotItemProperties.setHot(hotIron, true);
            hotIron.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotIron;
        }

        if (input.m_150930_(ModItems.SMALL_COPPER_PLATE.get())) {
            ItemStack hotSmallCopperPlate = new ItemStack(ModItems.SMALL_COPPER_PLATE.get());
            HotItemProperties.setHot(hotSmallCopperPlate, true);
            hotSmallCopperPlate.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotSmallCopperPlate;
        }

        if (input.m_150930_(ModItems.SMALL_TIN_PLATE.get())) {
            ItemStack hotSmallTinPlate = new ItemStack(ModItems.SMALL_TIN_PLATE.get());
            HotItemProperties.setHot(hotSmallTinPlate, true);
            hotSmallTinPlate.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotSmallTinPlate;
        }

        if (input.m_150930_(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get())) {
            ItemStack hotSmallToughenedCopperPlate = new ItemStack(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get());
            HotItemProperties.setHot(hotSmallToughenedCopperPlate, true);
            hotSmallToughenedCopperPlate.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotSmallToughenedCopperPlate;
        }

        if (input.m_150930_(Items.f_42484_)) {
            ItemStack hotFlint = new ItemStack(ModItems.HOT_FLINT.get());
            HotItemProperties.setHot(hotFlint, true);
            hotFlint.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotFlint;
        }

        if (input.m_204117_(ItemTags.f_13166_)) {
            ItemStack hotStone = new ItemStack(input.m_41720_());
            HotItemProperties.setHot(hotStone, true);
            hotStone.m_41663_(ModEnchantments.HOT.get(), 1);
            return hotStone;
        }

        if (input.m_150930_(ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get())) {
            return new ItemStack(ModItems.TOUGHENED_COPPER.get());
        }

        return ItemStack.f_41583_;
    }

    private void setRecipeUsed(Object recipe) {
    }

    /**
     * Acts only while isLit is false. A HotItem still marked hot in slot 2 is passed to
     * tickHotItem on each call. Once tickHotItem reports it cooled, or if the stack was never hot,
     * it is replaced by createCooledStack when hasCooledVariant is true, and left as it is
     * otherwise.
     */
    private void tickHotItems() {
        if (!isLit()) {
            ItemStack outputStack = itemHandler.getStackInSlot(2);

            if (!outputStack.m_41619_() && outputStack.m_41720_() instanceof HotItem hotItem) {
                if (HotItemProperties.isHot(outputStack)) {
                    boolean stillHot = HotItemProperties.tickHotItem(outputStack);

                    if (!stillHot && hotItem.hasCooledVariant()) {
                        ItemStack cooledStack = hotItem.createCooledStack(outputStack);
                        itemHandler.setStackInSlot(2, cooledStack);
                        m_6596_();
                    }
                } else {
                    if (hotItem.hasCooledVariant()) {
                        ItemStack cooledStack = hotItem.createCooledStack(outputStack);
                        itemHandler.setStackInSlot(2, cooledStack);
                        m_6596_();
                    }
                }
            }
        }
    }

    @Override
    public int m_6643_() {
        return itemHandler.getSlots();
    }

    @Override
    public boolean m_7983_() {
        // True only when every slot is empty.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return itemHandler.getStackInSlot(index);
    }

    public ItemStack getStackInSlot(int index) {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public CompoundTag m_5995_() {
        // Fills the tag with the full save data, so the update tag carries the inventory and all
        // counters.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);

        // On the client, slots 0 and 2 go through the same change handling as a slot edit,
        // followed by m_7260_ for this position.
        if (f_58857_ != null && f_58857_.m_5776_()) {
            itemHandler.forceUpdate(0);
            itemHandler.forceUpdate(2);
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A packet without a tag leaves the block entity unchanged; unlike handleUpdateTag, no
        // forced slot updates follow the load.
        if (pkt.m_131708_() != null) {
            this.m_142466_(pkt.m_131708_());
        }
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        // Removes up to count items from the slot through itemHandler, not as a simulation.
        return itemHandler.extractItem(index, count, false);
    }

    @Override
    public ItemStack m_8016_(int index) {
        // Returns the stack that was in the slot and leaves the slot empty.
        ItemStack stack = itemHandler.getStackInSlot(index);
        itemHandler.setStackInSlot(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        itemHandler.setStackInSlot(index, stack);
    }

    @Override
    public boolean m_6542_(Player player) {
        // Refuses when the block entity now at this position is not this one; otherwise m_20275_
        // to the block centre must be at most 64.0.
        if (this.f_58857_.m_7702_(this.f_58858_) != this) {
            return false;
        }
        return player.m_20275_(this.f_58858_.m_123341_() + 0.5,
                this.f_58858_.m_123342_() + 0.5,
                this.f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        // Empties each slot through setStackInSlot, so the change handler runs once per slot.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            itemHandler.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    @Override
    public boolean m_7531_(int id, int type) {
        // Event 1 comes from smeltItem and sets flashTicks to 30 on whichever side handles it.
        // Only a client spawns effects: twelve particles at offsets within 0.6 of the centre, i
        // 0–5 ParticleTypes.f_175830_ raised 0.5, i 6–8 f_123744_ raised 0.3, i 9–11 f_123762_
        // raised 0.4. Three sounds follow at volumes 0.5, 0.1, 0.3 and pitches 1.0, 1.2, 1.5, and
        // other ids go to the superclass.
        if (id == 1) {
            flashTicks = 30;

            if (this.f_58857_ != null && this.f_58857_.m_5776_()) {
                double x = this.f_58858_.m_123341_() + 0.5;
                double y = this.f_58858_.m_123342_() + 0.5;
                double z = this.f_58858_.m_123343_() + 0.5;

                for (int i = 0; i < 12; i++) {
                    double offsetX = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.2;
                    double offsetY = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.2;
                    double offsetZ = (f_58857_.f_46441_.m_188500_() - 0.5) * 1.2;

                    if (i < 6) {
                        f_58857_.m_7106_(ParticleTypes.f_175830_,
                                x + offsetX, y + offsetY + 0.5, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.3, 0.1, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.3);
                    }
                    else if (i < 9) {
                        f_58857_.m_7106_(ParticleTypes.f_123744_,
                                x + offsetX, y + offsetY + 0.3, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.2, 0.05, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.2);
                    }
                    else {
                        f_58857_.m_7106_(ParticleTypes.f_123762_,
                                x + offsetX, y + offsetY + 0.4, z + offsetZ,
                                (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1, 0.1, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1);
                    }
                }

                f_58857_.m_7785_(x, y, z, SoundEvents.f_11716_,
                        SoundSource.BLOCKS, 0.5F, 1.0F, false);
                f_58857_.m_7785_(x, y, z, SoundEvents.f_11871_,
                        SoundSource.BLOCKS, 0.1F, 1.2F, false);
                f_58857_.m_7785_(x, y, z, SoundEvents.f_144121_,
                        SoundSource.BLOCKS, 0.3F, 1.5F, false);
            }
            return true;
        }
        return super.m_7531_(id, type);
    }
}
