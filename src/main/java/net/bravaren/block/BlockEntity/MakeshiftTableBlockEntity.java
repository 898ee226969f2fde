/*
 * Runs a work table with two separate jobs: slots 0-8 of a 16-slot item handler are matched as a 3
 * by 3 grid against CraftingRecipe lookups with the result kept in slot 9, and a single workItem
 * is worked by tool strikes that arrive through interact. Each strike matches workItem against
 * fixed recipe lists or the active stage of a multi-stage recipe, raises clickCount and, at the
 * required hits, replaces workItem through completeCrafting or completeMultiStageCrafting. The
 * static tick expires the user lock, ticks a hot workItem's heat and advances progress while
 * isWorking holds. Counters reach the menu through a seven-entry ContainerData and persist through
 * m_183515_ and m_142466_.
 */
package net.bravaren.block.BlockEntity;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.bravaren.events.HotItemEventHandler;
import net.bravaren.item.ModItems;
import net.bravaren.item.custom.HotItem;
import net.bravaren.screen.MakeshiftTableMenu;
import net.bravaren.sounds.ModSounds;
import net.bravaren.util.HotItemProperties;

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
 * Besides holding the state, the class is the GeckoLib animatable for the table model and the
 * MenuProvider that opens MakeshiftTableMenu over the same item handler and data object.
 */
public class MakeshiftTableBlockEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin()
            .thenLoop("animation.makeshift_table.idle");
    private static final RawAnimation WORKING_ANIM = RawAnimation.begin()
            .thenLoop("animation.makeshift_table.working");

    /**
     * The controller hands every animation decision to animate, which only switches between
     * WORKING_ANIM and IDLE_ANIM according to isWorking.
     */
    private final AnimationController<MakeshiftTableBlockEntity> mainController =
            new AnimationController<>(this, "controller", 0, this::animate);
    /**
     * Slot layout: 0-8 are the crafting grid, 9 holds the computed result, and 10-15 are extra
     * slots that drops also empties into the world. Every change to any slot runs
     * onContentsChanged below.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(16) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            if (f_58857_ != null) {
                BlockPos pos = m_58899_();
                BlockState state = m_58900_();
                // The m_7260_ call is made only when f_46443_ is false; the m_6596_ call above
                // runs either way.
                if (!f_58857_.f_46443_) {
                    f_58857_.m_7260_(pos, state, state, 3);
                }
                // Only grid slots recompute the result. updateCraftingResult writes slot 9, which
                // calls this method again with slot 9; this check is what keeps that write from
                // recursing.
                if (slot < 9) {
                    updateCraftingResult();
                }
            }
        }
    };
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Seven ints indexed by the DATA_ constants below. m_6499_ reports 7, so adding a value needs
     * a new constant, a case in both switch blocks of the constructor and a larger count.
     */
    protected final ContainerData data;
    private static final int DATA_PROGRESS = 0;
    private static final int DATA_MAX_PROGRESS = 1;
    private static final int DATA_CLICK_COUNT = 2;
    private static final int DATA_MAX_CLICKS = 3;
    private static final int DATA_IS_PROCESSING = 4;
    private static final int DATA_REMAINING_HOT_TICKS = 5;
    private static final int DATA_MAX_HOT_TICKS = 6;

    /**
     * progress climbs by one per tick while isWorking holds and stops at maxProgress; nothing in
     * this class finishes a craft at that point, since crafting is driven by clickCount alone.
     */
    private int progress = 0;
    private int maxProgress = 100;
    /**
     * The single item being worked on. It is kept apart from itemHandler, saved under its own
     * "workItem" key and returned to a player or dropped by drops.
     */
    private ItemStack workItem = ItemStack.f_41583_;
    private int clickCount = 0;
    /**
     * maxClicks of 0 means no recipe is known for workItem; interact treats clickCount >=
     * maxClicks only as finished when maxClicks is above 0.
     */
    private int maxClicks = 0;
    private int currentStage = 0;
    /**
     * currentStage indexes currentMultiStageRecipe's stages and only has meaning while that field
     * is not null; interact sets both when an item is placed.
     */
    private MultiStageRecipe currentMultiStageRecipe = null;
    private boolean isProcessing = false;
    private long lastClickTime = 0;
    private int remainingHotTicks = 0;
    private int maxHotTicks = 0;
    /**
     * A strike is answered with PASS when m_46467_ minus lastClickTime is below 5. Example: a
     * strike accepted at 100 makes one at 103 return PASS, while one at 105 is counted.
     */
    private static final long CLICK_COOLDOWN = 5;

    /**
     * Per-player lock: while currentUser is set, any other player is refused in interact until
     * m_46467_ has moved at least USER_TIMEOUT past lastInteractionTime.
     */
    private Player currentUser = null;
    private long lastInteractionTime = 0;
    private static final long USER_TIMEOUT = 200;

    /**
     * Each entry holds input, tool, hits and result as suppliers, read only when a lookup runs.
     * findRecipe matches input and tool together, so SMALL_COPPER_PLATE gives COPPER_F with
     * TABLE_HAMMER and COPPER_SCRAPS with SCREWDRIVER; findRecipeForInput matches the input alone
     * and so takes the first of the two.
     */
    private static final List<HammerRecipe> HAMMER_RECIPES = List.of(
            new HammerRecipe(ModItems.HOT_TIN_INGOT::get, ModItems.TABLE_HAMMER::get, 4, () -> ModItems.SMALL_TIN_PLATE.get()),
            new HammerRecipe(ModItems.HOT_COPPER_INGOT::get, ModItems.TABLE_HAMMER::get, 6, () -> ModItems.SMALL_COPPER_PLATE.get()),
            new HammerRecipe(ModItems.HOT_IRON_INGOT::get, ModItems.TABLE_HAMMER::get, 6, () -> ModItems.SMALL_IRON_PLATE.get()),
            new HammerRecipe(ModItems.HOT_TOUGHENED_COPPER::get, ModItems.TABLE_HAMMER::get, 8, () -> ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()),
            new HammerRecipe(ModItems.HOT_FLINT::get, ModItems.TABLE_HAMMER::get, 6, () -> ModItems.CRACKED_FLINT.get()),
            new HammerRecipe(ModItems.SMALL_COPPER_PLATE::get, ModItems.TABLE_HAMMER::get, 6, () -> ModItems.COPPER_F.get()),
            new HammerRecipe(ModItems.SMALL_COPPER_PLATE::get, ModItems.SCREWDRIVER::get, 6, () -> ModItems.COPPER_SCRAPS.get())
    );

    /**
     * Searched after HAMMER_RECIPES and before SCREWDRIVER_RECIPES. HOT_COPPER_INGOT is listed in
     * both lists, so the tool picks the entry in findRecipe, while the input-only preview takes
     * the hammer entry with its 6 hits.
     */
    private static final List<HammerRecipe> WIRE_CUTTER_RECIPES = List.of(
            new HammerRecipe(ModItems.HOT_COPPER_INGOT::get, ModItems.WIRE_CUTTER::get, 6, () -> ModItems.FEW_COPPER_WIRES.get()),
            new HammerRecipe(ModItems.SMALL_TIN_PLATE::get, ModItems.WIRE_CUTTER::get, 4, () -> ModItems.TIN_BOLT.get()),
            new HammerRecipe(ModItems.SMALL_COPPER_PLATE::get, ModItems.WIRE_CUTTER::get, 6, () -> ModItems.COPPER_BOLT.get()),
            new HammerRecipe(ModItems.SMALL_IRON_PLATE::get, ModItems.WIRE_CUTTER::get, 6, () -> ModItems.IRON_BOLT.get()),
            new HammerRecipe(ModItems.SMALL_TOUGHENED_COPPER_PLATE::get, ModItems.WIRE_CUTTER::get, 8, () -> ModItems.TOUGHENED_COPPER_BOLT.get())
    );

    /**
     * Searched last by findRecipe and findRecipeForInput. SMALL_TIN_PLATE is also a
     * WIRE_CUTTER_RECIPES input, so its preview comes from that list while a screwdriver strike
     * still finds this entry.
     */
    private static final List<HammerRecipe> SCREWDRIVER_RECIPES = List.of(
            new HammerRecipe(ModItems.SMALL_TIN_PLATE::get, ModItems.SCREWDRIVER::get, 4, () -> ModItems.TIN_BARREL_FRAME.get())
    );

    /**
     * findMultiStageRecipe and findRecipeForInput take the first entry whose input matches, so
     * list order decides which entry applies to an input listed more than once. Inputs listed here
     * are checked before the three tool lists when an item is placed. Example: TIN placed gives
     * stage 0 with TABLE_HAMMER and 3 hits toward TIN_BOLT.
     */
    private static final List<MultiStageRecipe> MULTI_STAGE_RECIPES = List.of(
            new MultiStageRecipe(
                    () -> Items.f_42416_,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 3, () -> ModItems.IRON_BOLT.get())
                    )
            ),
            new MultiStageRecipe(
                    ModItems.TIN::get,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 3, () -> ModItems.TIN_BOLT.get())
                    )
            ),
            new MultiStageRecipe(
                    ModItems.TOUGHENED_COPPER::get,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 3, () -> ModItems.REFINED_COPPER_BOLT.get())
                    )
            ),

            new MultiStageRecipe(
                    ModItems.TOUGHENED_COPPER::get,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 3, () -> ModItems.TOUGHENED_COPPER_BOLT.get())
                    )
            ),
            new MultiStageRecipe(
                    () -> Items.f_42416_,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 2, () -> ModItems.SMALL_IRON_PLATE.get()),
                            new MultiStageRecipe.Stage(ModItems.WIRE_CUTTER::get, 1, () -> ModItems.FILE.get())
                    )
            ),
            new MultiStageRecipe(
                    ModItems.Bravaren::get,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 3, () -> ModItems.BRAVAREN_SHARD.get()),
                            new MultiStageRecipe.Stage(ModItems.WIRE_CUTTER::get, 2, () -> ModItems.PALLER_FILE.get())
                    )
            ),
            new MultiStageRecipe(
                    ModItems.TOUGHENED_COPPER::get,
                    List.of(
                            new MultiStageRecipe.Stage(ModItems.TABLE_HAMMER::get, 4, () -> ModItems.REFINED_COPPER_SCRAPS.get())
                    )
            )
    );

    /**
     * The field named hammerItem holds whichever tool the entry needs. findActiveRecipe and
     * findRecipeForInput also build instances of this record from a multi-stage stage so the
     * strike code handles both kinds alike.
     */
    private record HammerRecipe(
            Supplier<Item> inputItem,
            Supplier<Item> hammerItem,
            int requiredHits,
            Supplier<Item> resultItem
    ) {
        /**
         * Items are compared by identity; count and other stack data play no part in the match.
         */
        boolean matches(ItemStack input, ItemStack hammerStack) {
            return input.m_41720_() == inputItem.get() && hammerStack.m_41720_() == hammerItem.get();
        }

        ItemStack createResult() {
            Item result = resultItem.get();
            // A supplier that yields null gives ItemStack.f_41583_ instead of a stack built from
            // null.
            return result == null ? ItemStack.f_41583_ : new ItemStack(result);
        }
    }

    /**
     * Stages run in list order, and each stage's result becomes the workItem the next stage works
     * on. The record holds no progress; the current stage index lives in the block entity's
     * currentStage.
     */
    private record MultiStageRecipe(
            Supplier<Item> inputItem,
            List<Stage> stages
    ) {
        record Stage(
                Supplier<Item> tool,
                int hits,
                Supplier<Item> result
        ) {}

        /**
         * Only the input item is compared; the tool for each stage is checked in findActiveRecipe
         * against the current stage.
         */
        boolean matches(ItemStack input, ItemStack toolStack) {
            return input.m_41720_() == inputItem.get();
        }

        /**
         * Returns null for an index outside 0 to size - 1, and callers read that null as having no
         * such stage. Example: with two stages, getStage(2) is null, so completeMultiStageCrafting
         * treats stage 1 as the last.
         */
        Stage getStage(int currentStage) {
            if (currentStage >= 0 && currentStage < stages.size()) {
                return stages.get(currentStage);
            }
            return null;
        }

        ItemStack createResult(int stageIndex) {
            Stage stage = getStage(stageIndex);
            if (stage != null) {
                Item result = stage.result().get();
                return result == null ? ItemStack.f_41583_ : new ItemStack(result);
            }
            return ItemStack.f_41583_;
        }
    }

    /**
     * Returns the same live handler as getItemHandler, so writes through it run onContentsChanged
     * and recompute slot 9.
     */
    public ItemStackHandler getCraftingSlots() {
        return itemHandler;
    }

    /**
     * Finishes the active stage: the stage result replaces the work item, and then either the next
     * stage is armed or all multi-stage state is cleared. Heat tracking is refreshed in both cases.
     */
    private void completeMultiStageCrafting(Player player) {
        if (f_58857_ == null || currentMultiStageRecipe == null) return;

        MultiStageRecipe.Stage currentStage = currentMultiStageRecipe.getStage(this.currentStage);
        if (currentStage == null) return;

        ItemStack resultStack = currentMultiStageRecipe.createResult(this.currentStage);

        // Heat carries over only when the old workItem is a HotItem that isHot reports hot and the
        // result is also a HotItem. Example: 120 of 200 ticks left gives a result set hot with 120
        // and 200.
        if (workItem.m_41720_() instanceof HotItem && HotItemProperties.isHot(workItem)) {
            if (resultStack.m_41720_() instanceof HotItem) {
                int remainingHeatTicks = HotItemProperties.getHotTicks(workItem);
                int maxHeatTicks = HotItemProperties.getMaxHotTicks(workItem);

                HotItemProperties.setHot(resultStack, true);
                HotItemProperties.setHotTicks(resultStack, remainingHeatTicks);
                HotItemProperties.setMaxHotTicks(resultStack, maxHeatTicks);
            }
        }

        workItem = resultStack;

        // Example with the Bravaren recipe: after stage 0 gives BRAVAREN_SHARD, getStage(1)
        // exists, so currentStage becomes 1, clickCount 0 and maxClicks 2, and only WIRE_CUTTER
        // matches in findActiveRecipe.
        MultiStageRecipe.Stage nextStage = currentMultiStageRecipe.getStage(this.currentStage + 1);
        if (nextStage != null) {
            this.currentStage++;
            clickCount = 0;
            maxClicks = nextStage.hits();
            isProcessing = false;

            if (!f_58857_.f_46443_) {
                // currentStage is zero-based, so after the step to index 1 the message says "Stage
                // 2".
                player.m_213846_(Component.m_237113_("§aStage " + (this.currentStage + 1) + " ready! Use " + nextStage.tool().get().m_41466_().getString()));
            }
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12017_, SoundSource.PLAYERS, 0.6f, 1.1f);
        } else {
            // The final result stays in workItem; the cleared counters let interact hand it back
            // on a later click, and the next placement starts a recipe from scratch.
            isProcessing = false;
            clickCount = 0;
            maxClicks = 0;
            progress = 0;
            this.currentStage = 0;
            currentMultiStageRecipe = null;

            f_58857_.m_5594_(null, f_58858_, ModSounds.MAKESHIFT_METAL_PLATE_READY.get(), SoundSource.PLAYERS, 0.7f, 1.0f);
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.3f);
            spawnCompletionParticles();

            if (!f_58857_.f_46443_) {
                player.m_213846_(Component.m_237113_("§6Multi-stage crafting completed!"));
            }
        }

        // Must run after workItem is replaced so remainingHotTicks and maxHotTicks describe the
        // result, which the data object shows to the menu.
        updateHeatTrackingFromWorkItem();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A menu asks with no side and works every slot, its result slot included. A hopper
            // or pipe asks from a side and gets the wrapper, which keeps the result in slot 9.
            return side == null ? LazyOptional.of(() -> itemHandler).cast() : lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * The sided capability is only created here. Until onLoad runs, getCapability with a side
     * returns the empty LazyOptional for ITEM_HANDLER.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> CraftingTableBlockEntity.sidedView(itemHandler));
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Holders of the sided LazyOptional built in onLoad see it turn invalid here.
        lazyItemHandler.invalidate();
    }

    public CraftingContainer getCraftingContainer() {
        // The TransientCraftingContainer constructor takes a menu; this stub with id -1 is never
        // opened, and its two overrides only return fixed values.
        AbstractContainerMenu dummyMenu = new AbstractContainerMenu(null, -1) {
            @Override
            public ItemStack m_7648_(Player p_38941_, int p_38942_) {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player p_38944_) {
                return false;
            }
        };
        
        // Built fresh on every call from slots 0-8, so slot i becomes index i of a 3-wide grid:
        // slots 0-2 are the top row and 6-8 the bottom.
        TransientCraftingContainer container = new TransientCraftingContainer(dummyMenu, 3, 3);
        for (int i = 0; i < 9; i++) {
            container.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return container;
    }
    
    /**
     * Runs the same CraftingRecipe lookup as getCraftingResult but only reports whether one
     * matched; false when f_58857_ is null.
     */
    public boolean canCraft() {
        if (f_58857_ == null) return false;
        
        CraftingContainer craftingContainer = getCraftingContainer();
        Optional<CraftingRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_);
        
        return recipe.isPresent();
    }
    
    /**
     * Assembles the matched recipe's output without writing it anywhere, unlike
     * updateCraftingResult, which stores it in slot 9.
     */
    public ItemStack getCraftingResult() {
        if (f_58857_ == null) return ItemStack.f_41583_;
        
        CraftingContainer craftingContainer = getCraftingContainer();
        Optional<CraftingRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_);
        
        if (recipe.isPresent()) {
            return recipe.get().m_5874_(craftingContainer, f_58857_.m_9598_());
        }
        
        return ItemStack.f_41583_;
    }
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Always writes slot 9, with ItemStack.f_41583_ when nothing matches, so a result from an
     * older grid never stays behind.
     */
    public void updateCraftingResult() {
        if (f_58857_ == null) return;

        CraftingContainer craftingContainer = getCraftingContainer();
        Optional<CraftingRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_);

        ItemStack result = ItemStack.f_41583_;
        if (recipe.isPresent()) {
            result = recipe.get().m_5874_(craftingContainer, f_58857_.m_9598_());
        }

        itemHandler.setStackInSlot(9, result);
    }

    /**
     * Takes one item from each non-empty grid slot. A recipe remainder fills its slot when that
     * slot is now empty, and is dropped at the block otherwise. Example: a slot holding 3 is left
     * with 2.
     */
    public void consumeCraftingIngredients() {
        // Runs only when f_46443_ is false; otherwise the call does nothing.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        CraftingContainer craftingContainer = getCraftingContainer();
        Optional<CraftingRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_);

        if (recipe.isPresent()) {
            // remainingItems is indexed like the grid, so index i is the remainder for slot i.
            NonNullList<ItemStack> remainingItems = recipe.get().m_7457_(craftingContainer);
            
            for (int i = 0; i < 9; i++) {
                ItemStack currentStack = itemHandler.getStackInSlot(i);
                ItemStack remaining = remainingItems.get(i);
                
                // The shrink acts on the stack got from the handler; each branch below still calls
                // setStackInSlot so onContentsChanged runs for the slot.
                if (!currentStack.m_41619_()) {
                    currentStack.m_41774_(1);
                }
                
                if (!remaining.m_41619_()) {
                    if (currentStack.m_41619_()) {
                        itemHandler.setStackInSlot(i, remaining);
                    } else {
                        itemHandler.setStackInSlot(i, currentStack);
                        // Here the slot still holds items, so the remainder cannot share it and is
                        // dropped at the block position with Block.m_49840_.
                        Block.m_49840_(f_58857_, m_58899_(), remaining);
                    }
                } else if (currentStack.m_41619_()) {
                    itemHandler.setStackInSlot(i, ItemStack.f_41583_);
                } else {
                    itemHandler.setStackInSlot(i, currentStack);
                }
            }
            
            // Each grid write in the loop already ran updateCraftingResult through
            // onContentsChanged, and the last of them may have filled slot 9 again; it is cleared
            // here and recomputed by the deferred update below.
            itemHandler.setStackInSlot(9, ItemStack.f_41583_);
            
            m_6596_();
            
            // Without this, slot 9 would stay cleared even when the grid left over still matches a
            // recipe for another craft.
            scheduleCraftingUpdate();
        }
    }

    private void scheduleCraftingUpdate() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // Queues updateCraftingResult as a TickTask on the object from m_7654_ instead of calling
        // it now, so it runs after the current call has returned.
        f_58857_.m_7654_().m_6937_(new TickTask(1, () -> {
            if (!f_58857_.f_46443_) {
                updateCraftingResult();
            }
        }));
    }

    /**
     * Alias of interact; both run the same checks and return the same result.
     */
    public InteractionResult handleHammerInteraction(Player player, InteractionHand hand) {
        return interact(player, hand);
    }

    /**
     * Branches are tried in order: the user lock, then placing an item when workItem.m_41619_() is
     * true, then a crafting tool, then the ruler, then merging into the hand, then taking the item
     * back. A call that matches none returns PASS.
     */
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        // Only MAIN_HAND is handled; any other hand returns PASS before the user lock or
        // lastInteractionTime is touched.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        // Example: lastInteractionTime 1000 and another player clicks at 1150, so 150 < 200 and
        // FAIL. At 1200 the difference is 200, the lock is dropped here and that player becomes
        // currentUser.
        if (currentUser != null && currentUser != player) {
            long currentTime = f_58857_.m_46467_();
            if (currentTime - lastInteractionTime < USER_TIMEOUT) {
                return InteractionResult.FAIL;
            } else {
                currentUser = null;
            }
        }

        if (currentUser == null) {
            currentUser = player;
        }

        // Refreshed on every call that gets past the lock, even when a later branch ends in PASS
        // or FAIL.
        lastInteractionTime = f_58857_.m_46467_();

        ItemStack playerHandStack = player.m_21120_(hand);

        // With no work item: a ruler goes to the reset, which replies "Nothing to reset!"; a
        // hammer goes to processHammerStrike, where findActiveRecipe returns null for the empty
        // workItem and the strike ends in FAIL; a HotItem that isHot reports cold is refused; any
        // other stack is placed.
        if (workItem.m_41619_() && !playerHandStack.m_41619_()) {
            if (isIndustrialRuler(playerHandStack)) {
                player.m_6674_(hand);
                return processIndustrialRulerReset(player, hand, playerHandStack);
            }

            if (isHammer(playerHandStack)) {
                player.m_6674_(hand);
                return processHammerStrike(player, hand, playerHandStack);
            }

            if (playerHandStack.m_41720_() instanceof HotItem && !HotItemProperties.isHot(playerHandStack)) {
                if (!f_58857_.f_46443_) {
                    String[] warningMessages = {
                            "§cI don't think it's suitable for here...",
                            "§cThis needs to be heated first!",
                            "§cIt's too cold to work with!",
                            "§cYou need to heat this up before using it!",
                            "§cThis material isn't hot enough!",
                            "§eYou need a hot item to work with this material!",
                            "§eThis requires a heated tool or material!",
                            "§eTry heating this item first!",
                            "§eThis material needs to be hot to work with!"
                    };

                    // One of the nine messages is chosen by the index that f_46441_.m_188503_
                    // returns for the array length.
                    String selectedMessage = warningMessages[f_58857_.f_46441_.m_188503_(warningMessages.length)];
                    player.m_213846_(Component.m_237113_(selectedMessage));
                }
                return InteractionResult.FAIL;
            }

            player.m_6674_(hand);
            // placedItem is built from the hand stack with the argument 1; only when
            // player.m_7500_() is false is the hand stack written back to the hand with m_21008_.
            ItemStack placedItem = player.m_7500_() ? playerHandStack.m_255036_(1) : playerHandStack.m_41620_(1);
            if (!player.m_7500_()) {
                player.m_21008_(hand, playerHandStack);
            }

            workItem = placedItem;
            // Clears counters before the new recipe preview sets maxClicks.
            resetProcessingState();

            // A multi-stage input takes its first stage's hits as maxClicks; any other input takes
            // the hits of its input-only preview. Example: HOT_TIN_INGOT finds no multi-stage
            // entry and gets 4 from HAMMER_RECIPES, while an item in no list gets 0.
            MultiStageRecipe multiStageRecipe = findMultiStageRecipe(placedItem);
            if (multiStageRecipe != null) {
                currentMultiStageRecipe = multiStageRecipe;
                currentStage = 0;
                MultiStageRecipe.Stage firstStage = multiStageRecipe.getStage(0);
                maxClicks = firstStage != null ? firstStage.hits() : 0;
            } else {
                currentMultiStageRecipe = null;
                currentStage = 0;
                HammerRecipe previewRecipe = findRecipeForInput(placedItem);
                maxClicks = previewRecipe != null ? previewRecipe.requiredHits() : 0;
            }

            // Copies the placed item's heat into remainingHotTicks and maxHotTicks so the menu
            // shows it before any tick runs.
            updateHeatTrackingFromWorkItem();
            player.m_150109_().m_6596_();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12013_, SoundSource.BLOCKS, 1.0f, 1.0f);
            markDirtyAndSync();
            return InteractionResult.CONSUME;
        }

        if (!workItem.m_41619_() && isCraftingTool(playerHandStack)) {
            // With the count already at a nonzero maxClicks, the tool takes the item instead of
            // striking: m_41622_ is called on the tool with 1 unless player.m_7500_() is true, and
            // returnedItem goes to the inventory through m_36054_ or, when that returns false,
            // through m_36176_.
            if (clickCount >= maxClicks && maxClicks > 0) {
                player.m_6674_(hand);
                ItemStack returnedItem = workItem.m_41777_();
                workItem = ItemStack.f_41583_;
                resetProcessingState();
                updateHeatTrackingFromWorkItem();

                if (!player.m_7500_()) {
                    playerHandStack.m_41622_(1, player, p -> p.m_21190_(hand));
                }

                if (!player.m_150109_().m_36054_(returnedItem)) {
                    player.m_36176_(returnedItem, false);
                }

                // Each path that hands the item back makes this call only for a HotItem that isHot
                // still reports hot.
                if (returnedItem.m_41720_() instanceof HotItem && HotItemProperties.isHot(returnedItem)) {
                    HotItemEventHandler.onHotItemPickedUp(player);
                }

                player.m_150109_().m_6596_();
                f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.0f);
                markDirtyAndSync();
                return InteractionResult.SUCCESS;
            }

            player.m_6674_(hand);
            return processToolStrike(player, hand, playerHandStack);
        }

        if (!workItem.m_41619_() && isIndustrialRuler(playerHandStack)) {
            player.m_6674_(hand);
            return processIndustrialRulerReset(player, hand, playerHandStack);
        }

        // Taken when ItemStack.m_150942_ accepts workItem and the hand stack together and the
        // hand's m_41613_ is below its m_41741_; the hand stack gets m_41769_(1), and returnedItem
        // is used only for the heat check.
        if (!workItem.m_41619_() && !playerHandStack.m_41619_() &&
                ItemStack.m_150942_(workItem, playerHandStack) &&
                playerHandStack.m_41613_() < playerHandStack.m_41741_()) {

            player.m_6674_(hand);
            ItemStack returnedItem = workItem.m_41777_();
            workItem = ItemStack.f_41583_;
            resetProcessingState();
            updateHeatTrackingFromWorkItem();

            playerHandStack.m_41769_(1);

            if (returnedItem.m_41720_() instanceof HotItem && HotItemProperties.isHot(returnedItem)) {
                HotItemEventHandler.onHotItemPickedUp(player);
            }

            player.m_150109_().m_6596_();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.0f);
            markDirtyAndSync();
            return InteractionResult.SUCCESS;
        }

        // An empty hand receives the item directly through m_21008_; with a finished count and a
        // non-tool item in hand, the item goes to the inventory or through m_36176_ instead.
        if (!workItem.m_41619_() && (playerHandStack.m_41619_() || (clickCount >= maxClicks && maxClicks > 0))) {
            player.m_6674_(hand);

            ItemStack returnedItem = workItem.m_41777_();
            workItem = ItemStack.f_41583_;
            resetProcessingState();
            updateHeatTrackingFromWorkItem();

            if (playerHandStack.m_41619_()) {
                player.m_21008_(hand, returnedItem);
            } else {
                if (!player.m_150109_().m_36054_(returnedItem)) {
                    player.m_36176_(returnedItem, false);
                }
            }

            if (returnedItem.m_41720_() instanceof HotItem && HotItemProperties.isHot(returnedItem)) {
                HotItemEventHandler.onHotItemPickedUp(player);
            }

            player.m_150109_().m_6596_();
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.0f);
            markDirtyAndSync();
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    /**
     * Mirrors the heat of workItem into the two fields the data object exposes, and zeroes both
     * when workItem.m_41619_() is true or isHot is false. Every path that changes workItem calls
     * it afterwards.
     */
    private void updateHeatTrackingFromWorkItem() {
        if (workItem.m_41619_() || !HotItemProperties.isHot(workItem)) {
            remainingHotTicks = 0;
            maxHotTicks = 0;
        } else {
            remainingHotTicks = HotItemProperties.getHotTicks(workItem);
            maxHotTicks = HotItemProperties.getMaxHotTicks(workItem);
        }
        m_6596_();
    }

    /**
     * Matches the input alone, searching multi-stage first stages, then the hammer, wire cutter
     * and screwdriver lists. Example: SMALL_TIN_PLATE has no multi-stage or hammer entry, so the
     * wire cutter entry with 4 hits is returned.
     */
    @Nullable
    private HammerRecipe findRecipeForInput(ItemStack input) {
        if (input.m_41619_()) return null;

        for (MultiStageRecipe recipe : MULTI_STAGE_RECIPES) {
            if (recipe.inputItem().get() == input.m_41720_()) {
                MultiStageRecipe.Stage firstStage = recipe.getStage(0);
                if (firstStage != null) {
                    // The first stage is wrapped as a HammerRecipe so interact and
                    // isCorrectToolForRecipe read hits and tool the same way for both recipe
                    // kinds.
                    return new HammerRecipe(recipe.inputItem(), firstStage.tool(), firstStage.hits(), firstStage.result());
                }
            }
        }

        for (HammerRecipe recipe : HAMMER_RECIPES) {
            if (recipe.inputItem().get() == input.m_41720_()) {
                return recipe;
            }
        }
        for (HammerRecipe recipe : WIRE_CUTTER_RECIPES) {
            if (recipe.inputItem().get() == input.m_41720_()) {
                return recipe;
            }
        }
        for (HammerRecipe recipe : SCREWDRIVER_RECIPES) {
            if (recipe.inputItem().get() == input.m_41720_()) {
                return recipe;
            }
        }
        return null;
    }

    @Nullable
    private MultiStageRecipe findMultiStageRecipe(ItemStack input) {
        if (input.m_41619_()) return null;

        for (MultiStageRecipe recipe : MULTI_STAGE_RECIPES) {
            if (recipe.inputItem().get() == input.m_41720_()) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * True for TABLE_HAMMER, WIRE_CUTTER and SCREWDRIVER only; the industrial ruler is handled by
     * its own branches in interact.
     */
    private boolean isCraftingTool(ItemStack stack) {
        return isHammer(stack) || isWireCutter(stack) || isScrewdriver(stack);
    }

    private InteractionResult processToolStrike(Player player, InteractionHand hand, ItemStack toolStack) {
        // The tool check runs first, so a mismatched tool destroys workItem before any recipe
        // lookup, cooldown or count.
        if (!isCorrectToolForRecipe(toolStack)) {
            return processWrongToolStrike(player, hand, toolStack);
        }

        if (isHammer(toolStack)) {
            return processHammerStrike(player, hand, toolStack);
        } else if (isWireCutter(toolStack)) {
            return processWireCutterStrike(player, hand, toolStack);
        } else if (isScrewdriver(toolStack)) {
            return processScrewdriverStrike(player, hand, toolStack);
        }

        return InteractionResult.PASS;
    }

    /**
     * Steps run in this order: the heat check, the recipe lookup, the cooldown, the count update,
     * sound and particles, completion, tool wear and sync. A FAIL or PASS from the first three
     * leaves clickCount unchanged.
     */
    private InteractionResult processHammerStrike(Player player, InteractionHand hand, ItemStack hammerStack) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        // Only the hammer path does this: a HotItem work item that isHot reports cold, or whose
        // shouldShowHotGlint is false, is cleared without any drop and the strike returns FAIL.
        if (workItem.m_41720_() instanceof HotItem) {
            if (!HotItemProperties.isHot(workItem) || !HotItemProperties.shouldShowHotGlint(workItem)) {
                f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12031_, SoundSource.BLOCKS, 0.5f, 1.5f);
                workItem = ItemStack.f_41583_;
                resetProcessingState();
                updateHeatTrackingFromWorkItem();
                markDirtyAndSync();
                return InteractionResult.FAIL;
            }
        }

        // While a multi-stage recipe is active the recipe comes from its current stage; otherwise
        // from the item and tool lists.
        HammerRecipe recipe = findActiveRecipe(hammerStack);
        if (recipe == null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11665_, SoundSource.BLOCKS, 0.4f, 1.5f);
            return InteractionResult.FAIL;
        }

        long currentTime = f_58857_.m_46467_();
        if (currentTime - lastClickTime < CLICK_COOLDOWN) {
            return InteractionResult.PASS;
        }
        lastClickTime = currentTime;

        // Clamped to requiredHits. Example: with 4 hits needed, clickCount 3 becomes 4 and the
        // craft completes on this strike. maxClicks is set from the recipe on each strike, so a
        // new stage's count shows at once.
        clickCount = Math.min(clickCount + 1, recipe.requiredHits());
        isProcessing = true;
        maxClicks = recipe.requiredHits();

        playHammerSound();
        spawnHammerParticles();
        if (clickCount >= recipe.requiredHits()) {
            // In the multi-stage path the recipe found here is not passed on;
            // completeMultiStageCrafting reads the current stage itself.
            if (currentMultiStageRecipe != null) {
                completeMultiStageCrafting(player);
            } else {
                completeCrafting(recipe, player);
            }
        }

        // Wear comes after completion, so the finishing strike still costs the tool, unless
        // player.m_7500_() is true.
        if (!player.m_7500_()) {
            hammerStack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        markDirtyAndSync();
        return InteractionResult.SUCCESS;
    }

    private InteractionResult processWireCutterStrike(Player player, InteractionHand hand, ItemStack wireCutterStack) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        // Same flow as the hammer path but without the heat check, so a cold HotItem work item can
        // still be cut.
        HammerRecipe recipe = findActiveRecipe(wireCutterStack);
        if (recipe == null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12344_, SoundSource.BLOCKS, 0.4f, 1.5f);
            return InteractionResult.FAIL;
        }

        long currentTime = f_58857_.m_46467_();
        if (currentTime - lastClickTime < CLICK_COOLDOWN) {
            return InteractionResult.PASS;
        }
        lastClickTime = currentTime;

        clickCount = Math.min(clickCount + 1, recipe.requiredHits());
        isProcessing = true;
        maxClicks = recipe.requiredHits();

        playWireCutterSound();
        spawnWireCutterParticles();

        if (clickCount >= recipe.requiredHits()) {
            if (currentMultiStageRecipe != null) {
                completeMultiStageCrafting(player);
            } else {
                completeCrafting(recipe, player);
            }
        }

        if (!player.m_7500_()) {
            wireCutterStack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        markDirtyAndSync();
        return InteractionResult.SUCCESS;
    }

    private InteractionResult processScrewdriverStrike(Player player, InteractionHand hand, ItemStack screwdriverStack) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        // Uses findRecipe directly rather than findActiveRecipe, so the multi-stage state is not
        // consulted and completion always goes through completeCrafting.
        HammerRecipe recipe = findRecipe(workItem, screwdriverStack);
        if (recipe == null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12018_, SoundSource.BLOCKS, 0.4f, 1.5f);
            return InteractionResult.FAIL;
        }

        long currentTime = f_58857_.m_46467_();
        if (currentTime - lastClickTime < CLICK_COOLDOWN) {
            return InteractionResult.PASS;
        }
        lastClickTime = currentTime;

        clickCount = Math.min(clickCount + 1, recipe.requiredHits());
        isProcessing = true;
        maxClicks = recipe.requiredHits();

        playScrewdriverSound();
        spawnScrewdriverParticles();

        if (clickCount >= recipe.requiredHits()) {
            completeCrafting(recipe, player);
        }

        if (!player.m_7500_()) {
            screwdriverStack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        markDirtyAndSync();
        return InteractionResult.SUCCESS;
    }

    /**
     * Decides whether processToolStrike treats the held tool as wrong. True when no work item is
     * present, or when findActiveRecipe finds a recipe; otherwise true only if the input-only
     * preview is absent or names this tool. Example: SMALL_IRON_PLATE with TABLE_HAMMER finds no
     * recipe, its preview needs WIRE_CUTTER, so the result is false and the item is destroyed.
     */
    private boolean isCorrectToolForRecipe(ItemStack toolStack) {
        if (workItem.m_41619_()) {
            return true;
        }

        HammerRecipe recipe = findActiveRecipe(toolStack);
        if (recipe == null) {
            HammerRecipe preview = findRecipeForInput(workItem);
            return preview == null || preview.hammerItem().get() == toolStack.m_41720_();
        }

        return true;
    }

    @Nullable
    private HammerRecipe findActiveRecipe(ItemStack toolStack) {
        // During a multi-stage recipe only the current stage's tool is accepted; there is no fall
        // back to the tool lists.
        if (workItem.m_41619_() || toolStack.m_41619_()) return null;
        if (currentMultiStageRecipe != null) {
            MultiStageRecipe.Stage stage = currentMultiStageRecipe.getStage(currentStage);
            if (stage != null && toolStack.m_41720_() == stage.tool().get()) {
                return new HammerRecipe(currentMultiStageRecipe.inputItem(), stage.tool(), stage.hits(), stage.result());
            }
            return null;
        }
        return findRecipe(workItem, toolStack);
    }

    /**
     * workItem is cleared with no drop, the tool gets m_41622_ with 2 unless player.m_7500_() is
     * true, and the call still returns SUCCESS because the interaction was handled.
     */
    private InteractionResult processWrongToolStrike(Player player, InteractionHand hand, ItemStack toolStack) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        player.m_6674_(hand);
        playItemBreakSounds();
        spawnItemBreakParticles();

        if (!f_58857_.f_46443_) {
            String[] breakMessages = {
                    "§cOh no! Wrong tool! The item broke!",
                    "§cThat's not the right tool for this job!",
                    "§cOops! Wrong tool destroyed the item!",
                    "§cThe item couldn't handle the wrong tool!",
                    "§cThat tool was too rough for this material!",
                    "§cWrong tool = broken item!",
                    "§cThe item shattered from the wrong tool!",
                    "§cThat's not how you work with this!",
                    "§cThe wrong tool ruined everything!",
                    "§cItem destroyed by incorrect tool usage!"
            };

            String selectedMessage = breakMessages[f_58857_.f_46441_.m_188503_(breakMessages.length)];
            player.m_213846_(Component.m_237113_(selectedMessage));
        }

        workItem = ItemStack.f_41583_;
        resetProcessingState();
        updateHeatTrackingFromWorkItem();

        if (!player.m_7500_()) {
            toolStack.m_41622_(2, player, p -> p.m_21190_(hand));
        }

        markDirtyAndSync();
        return InteractionResult.SUCCESS;
    }

    private void playItemBreakSounds() {
        if (f_58857_ == null) return;

        // Multiple break sounds for impact
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12018_, SoundSource.BLOCKS, 0.8f, 0.5f);
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11983_, SoundSource.BLOCKS, 0.6f, 1.2f);
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11665_, SoundSource.BLOCKS, 0.4f, 0.8f);
    }

    private void spawnItemBreakParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            // Each particle helper uses the block's corner coordinates plus 0.5 on x and z and 1.1
            // on y, which puts the particles over the centre of the top face.
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(ParticleTypes.f_123813_, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);

            serverLevel.m_8767_(ParticleTypes.f_123759_, x, y, z, 8, 0.3, 0.2, 0.3, 0.0);

            serverLevel.m_8767_(ParticleTypes.f_123797_, x, y, z, 6, 0.2, 0.1, 0.2, 0.0);

            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 4, 0.2, 0.1, 0.2, 0.0);
        }
    }

    /**
     * Only clickCount, isProcessing and progress are cleared; workItem, maxClicks and any
     * multi-stage stage stay. isProcessing turns true only after a counted strike, so a ruler used
     * before any strike, or after a completed craft, gets "Nothing to reset!".
     */
    private InteractionResult processIndustrialRulerReset(Player player, InteractionHand hand, ItemStack rulerStack) {
        if (f_58857_ == null) {
            return InteractionResult.PASS;
        }

        if (!workItem.m_41619_() && isProcessing) {
            clickCount = 0;
            isProcessing = false;
            progress = 0;

            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12017_, SoundSource.PLAYERS, 0.7f, 1.2f);
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.5f, 1.5f);

            if (f_58857_ instanceof ServerLevel serverLevel) {
                double x = f_58858_.m_123341_() + 0.5;
                double y = f_58858_.m_123342_() + 1.1;
                double z = f_58858_.m_123343_() + 0.5;

                serverLevel.m_8767_(ParticleTypes.f_175828_, x, y, z, 3, 0.15, 0.1, 0.15, 0.0);
                serverLevel.m_8767_(ParticleTypes.f_175829_, x, y, z, 2, 0.1, 0.05, 0.1, 0.0);
                serverLevel.m_8767_(ParticleTypes.f_123809_, x, y, z, 2, 0.1, 0.05, 0.1, 0.0);
            }

            if (!player.m_7500_()) {
                // The ruler is used up through m_41774_(1) on each successful reset unless
                // player.m_7500_() is true.
                rulerStack.m_41774_(1);
            }

            if (!f_58857_.f_46443_) {
                player.m_213846_(Component.m_237113_("§aProgress reset! You can start over."));
            }

            markDirtyAndSync();
            return InteractionResult.SUCCESS;
        } else {
            if (!f_58857_.f_46443_) {
                player.m_213846_(Component.m_237113_("§eNothing to reset!"));
            }
            return InteractionResult.FAIL;
        }
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this block entity and the same data object, so the DATA_ indices here are
        // the ones it reads.
        return new MakeshiftTableMenu(pContainerId, pPlayerInventory, this, data);
    }

    private boolean isHammer(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == ModItems.TABLE_HAMMER.get();
    }

    private boolean isWireCutter(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == ModItems.WIRE_CUTTER.get();
    }

    private boolean isScrewdriver(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == ModItems.SCREWDRIVER.get();
    }

    private boolean isIndustrialRuler(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == ModItems.INDUSTRIAL_RULER.get();
    }

    /**
     * Matches input and tool together, searching the hammer list, then wire cutter, then
     * screwdriver, and returns the first hit.
     */
    @Nullable
    private HammerRecipe findRecipe(ItemStack input, ItemStack hammerStack) {
        if (input.m_41619_() || hammerStack.m_41619_()) return null;

        for (HammerRecipe recipe : HAMMER_RECIPES) {
            if (recipe.matches(input, hammerStack)) {
                return recipe;
            }
        }

        for (HammerRecipe recipe : WIRE_CUTTER_RECIPES) {
            if (recipe.matches(input, hammerStack)) {
                return recipe;
            }
        }

        for (HammerRecipe recipe : SCREWDRIVER_RECIPES) {
            if (recipe.matches(input, hammerStack)) {
                return recipe;
            }
        }

        return null;
    }

    /**
     * Drives both the animation choice and whether tick advances or resets progress.
     */
    private boolean isWorking() {
        return !workItem.m_41619_() && isProcessing;
    }

    public ItemStack getWorkItem() {
        return workItem;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getMaxClicks() {
        return maxClicks;
    }

    public boolean getIsProcessing() {
        return isProcessing;
    }

    public int getRemainingHotTicks() {
        return remainingHotTicks;
    }

    public int getMaxHotTicks() {
        return maxHotTicks;
    }

    public MakeshiftTableBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.MAKESHIFT_TABLE_BE.get(), pPos, pState);
        // m_6413_ reads the field for a DATA_ index and m_8050_ writes it; isProcessing travels as
        // 1 or 0, and an unknown index reads 0 and writes nothing.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case DATA_PROGRESS -> progress;
                    case DATA_MAX_PROGRESS -> maxProgress;
                    case DATA_CLICK_COUNT -> clickCount;
                    case DATA_MAX_CLICKS -> maxClicks;
                    case DATA_IS_PROCESSING -> isProcessing ? 1 : 0;
                    case DATA_REMAINING_HOT_TICKS -> remainingHotTicks;
                    case DATA_MAX_HOT_TICKS -> maxHotTicks;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case DATA_PROGRESS -> progress = value;
                    case DATA_MAX_PROGRESS -> maxProgress = value;
                    case DATA_CLICK_COUNT -> clickCount = value;
                    case DATA_MAX_CLICKS -> maxClicks = value;
                    case DATA_IS_PROCESSING -> isProcessing = value != 0;
                    case DATA_REMAINING_HOT_TICKS -> remainingHotTicks = value;
                    case DATA_MAX_HOT_TICKS -> maxHotTicks = value;
                }
            }

            @Override
            public int m_6499_() {
                return 7;
            }
        };
    }

    /**
     * m_6596_ runs every time; the m_7260_ call with flag 3 and the m_8450_ call on the
     * ServerLevel chunk source run only when f_46443_ is false.
     */
    private void markDirtyAndSync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            if (f_58857_ instanceof ServerLevel serverLevel) {
                serverLevel.m_7726_().m_8450_(f_58858_);
            }
        }
    }

    /**
     * Does nothing when level is null or f_46443_ is true. Order per call: expire the user lock,
     * tick heat, then move progress.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MakeshiftTableBlockEntity table) {
        if (level == null || level.f_46443_) {
            return;
        }

        if (table.currentUser != null) {
            long currentTime = level.m_46467_();
            // Uses > where interact uses <, so at a difference of exactly 200 interact frees the
            // lock but tick does not yet.
            if (currentTime - table.lastInteractionTime > USER_TIMEOUT) {
                table.currentUser = null;
                table.m_6596_();
            }
        }

        boolean inventoryChanged = table.updateHotWorkItem();

        boolean wasWorking = table.isWorking();
        if (wasWorking) {
            // Example: while working, progress 99 becomes 100 and then stays at 100; once
            // isWorking is false it drops straight back to 0.
            if (table.progress < table.maxProgress) {
                table.progress++;
                table.m_6596_();
            }
        } else {
            if (table.progress > 0) {
                table.progress = 0;
                table.m_6596_();
            }
        }

        // updateHotWorkItem syncs before it clears a cooled workItem, so this second sync is what
        // sends out the removal.
        if (inventoryChanged) {
            table.markDirtyAndSync();
        }
    }

    /**
     * Returns true only when a cooled work item was dropped and workItem cleared. A work item that
     * is no HotItem, or one isHot reports cold, only has leftover heat fields zeroed.
     */
    private boolean updateHotWorkItem() {
        if (workItem.m_41619_()) {
            if (remainingHotTicks > 0) {
                remainingHotTicks = 0;
                maxHotTicks = 0;
                m_6596_();
            }
            return false;
        }

        if (workItem.m_41720_() instanceof HotItem hotItem) {
            boolean stackReplaced = false;

            if (HotItemProperties.isHot(workItem)) {
                // tickHotItem advances the stack's heat, and its return value decides whether the
                // item is still worked or handed off below.
                boolean stillHot = HotItemProperties.tickHotItem(workItem);

                updateHeatTrackingFromWorkItem();
                // While the item stays hot this syncs on every tick, so the heat shown stays
                // current.
                markDirtyAndSync();

                if (!stillHot) {
                    // Runs before the item is dropped, so the counters are cleared while the old
                    // item is still in workItem.
                    resetProcessingState();

                    ItemStack cooledItem = workItem.m_41777_();
                    // A HotItem with a cooled variant drops that stack from createCooledStack;
                    // otherwise a copy of the work item itself is dropped.
                    if (hotItem.hasCooledVariant()) {
                        cooledItem = hotItem.createCooledStack(workItem);
                    }

                    if (f_58857_ != null && !f_58857_.f_46443_) {
                        // Spawned 1.0 above the block's corner y and centred on x and z, only when
                        // f_46443_ is false; m_32060_ is called on the entity before m_7967_ adds
                        // it.
                        ItemEntity itemEntity = new ItemEntity(
                                f_58857_,
                                f_58858_.m_123341_() + 0.5,
                                f_58858_.m_123342_() + 1.0,
                                f_58858_.m_123343_() + 0.5,
                                cooledItem
                        );

                        itemEntity.m_32060_();
                        f_58857_.m_7967_(itemEntity);
                    }

                    workItem = ItemStack.f_41583_;
                    updateHeatTrackingFromWorkItem();
                    stackReplaced = true;
                }
            }

            return stackReplaced;
        } else {
            if (remainingHotTicks > 0) {
                remainingHotTicks = 0;
                maxHotTicks = 0;
                m_6596_();
            }
            return false;
        }
    }

    /**
     * Clears the counters only; the handler slots are left alone. Setting lastClickTime to 0 means
     * the next strike is not held back by the cooldown.
     */
    private void resetProcessingState() {
        clickCount = 0;
        maxClicks = 0;
        isProcessing = false;
        lastClickTime = 0;
    }

    private void spawnHammerParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(
                    ParticleTypes.f_123797_, x, y, z,
                    4, 0.2, 0.1, 0.2, 0.0
            );
        }
    }

    /**
     * Called from playHammerSound, so each counted hammer strike spawns this set as well as the
     * one from spawnHammerParticles.
     */
    private void spawnHammerHitParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(
                    ParticleTypes.f_123797_, x, y, z,
                    2, 0.1, 0.05, 0.1, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_175831_, x, y, z,
                    1, 0.15, 0.1, 0.15, 0.0
            );
        }
    }

    private void spawnCompletionParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(
                    ParticleTypes.f_123812_, x, y, z,
                    1, 0.0, 0.0, 0.0, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123815_, x, y, z,
                    8, 0.3, 0.2, 0.3, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123809_, x, y, z,
                    12, 0.4, 0.3, 0.4, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123748_, x, y, z,
                    6, 0.2, 0.1, 0.2, 0.0
            );

            // Besides the particles, level event 2001 is fired at the table position with data 0.
            f_58857_.m_46796_(2001, f_58858_, 0);
        }
    }

    private void playHammerSound() {
        if (f_58857_ == null) return;

        // One of the six hit sounds is picked at random per strike.
        SoundEvent[] customHammerSounds = {
                ModSounds.TABLE_HAMMER_HIT1.get(),
                ModSounds.TABLE_HAMMER_HIT2.get(),
                ModSounds.TABLE_HAMMER_HIT3.get(),
                ModSounds.TABLE_HAMMER_HIT4.get(),
                ModSounds.TABLE_HAMMER_HIT5.get(),
                ModSounds.TABLE_HAMMER_HIT6.get()
        };

        int soundIndex = f_58857_.f_46441_.m_188503_(customHammerSounds.length);
        SoundEvent customSound = customHammerSounds[soundIndex];

        // maxClicks was just set from requiredHits, and pitch rises with the count. Example:
        // clickCount 2 of 4 gives 0.9 + 0.5 × 0.2 = 1.0; the finishing hit 4 of 4 gives 1.1.
        float pitch = 0.9f + (float)clickCount / maxClicks * 0.2f;

        float volume = 0.4f + f_58857_.f_46441_.m_188501_() * 0.1f;

        f_58857_.m_5594_(null, f_58858_, customSound, SoundSource.PLAYERS, volume, pitch);

        // The second sound plays at half the volume and 1.2 times the pitch of the first.
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11668_, SoundSource.BLOCKS, volume * 0.5f, pitch * 1.2f);

        spawnHammerHitParticles();
    }

    private void playWireCutterSound() {
        if (f_58857_ == null) return;

        float volume = 0.4f + f_58857_.f_46441_.m_188501_() * 0.1f;
        // Same rising pitch as the hammer: 0.9 at the start up to 1.1 on the last cut.
        float pitch = 0.9f + (float)clickCount / maxClicks * 0.2f;

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12344_, SoundSource.PLAYERS, volume, pitch);

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12018_, SoundSource.BLOCKS, volume * 0.3f, pitch * 1.1f);
    }

    private void spawnWireCutterParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(
                    ParticleTypes.f_123797_, x, y, z,
                    1, 0.1, 0.05, 0.1, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_175831_, x, y, z,
                    1, 0.1, 0.05, 0.1, 0.0
            );
        }
    }

    private void playScrewdriverSound() {
        if (f_58857_ == null) return;

        float volume = 0.3f + f_58857_.f_46441_.m_188501_() * 0.1f;
        // Ranges from 0.8 to 1.1. Example: clickCount 2 of 4 gives 0.8 + 0.5 × 0.3 = 0.95.
        float pitch = 0.8f + (float)clickCount / maxClicks * 0.3f;

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12017_, SoundSource.PLAYERS, volume, pitch);

        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12018_, SoundSource.BLOCKS, volume * 0.4f, pitch * 1.2f);
    }

    private void spawnScrewdriverParticles() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            double x = f_58858_.m_123341_() + 0.5;
            double y = f_58858_.m_123342_() + 1.1;
            double z = f_58858_.m_123343_() + 0.5;

            serverLevel.m_8767_(
                    ParticleTypes.f_123797_, x, y, z,
                    1, 0.05, 0.02, 0.05, 0.0
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_175831_, x, y, z,
                    1, 0.05, 0.02, 0.05, 0.0
            );
        }
    }

    /**
     * Replaces the work item with the list recipe's result, carrying heat over, and clears
     * counters. The completion sounds and particles play before the item changes.
     */
    private void completeCrafting(HammerRecipe recipe, Player player) {
        if (f_58857_ == null) return;

        f_58857_.m_5594_(null, f_58858_, ModSounds.MAKESHIFT_METAL_PLATE_READY.get(), SoundSource.PLAYERS, 0.7f, 1.0f);
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.3f);
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.4f, 1.5f);
        spawnCompletionParticles();

        ItemStack resultStack = recipe.createResult();

        // Carry the remaining heat over to a hot result
        if (workItem.m_41720_() instanceof HotItem && HotItemProperties.isHot(workItem)) {
            if (resultStack.m_41720_() instanceof HotItem) {
                // Example: 80 of 200 ticks left gives a result set hot with 80 and 200, so the
                // heat carries on from where it was.
                int remainingHeatTicks = HotItemProperties.getHotTicks(workItem);
                int maxHeatTicks = HotItemProperties.getMaxHotTicks(workItem);

                HotItemProperties.setHot(resultStack, true);
                HotItemProperties.setHotTicks(resultStack, remainingHeatTicks);
                HotItemProperties.setMaxHotTicks(resultStack, maxHeatTicks);
            }
        }

        workItem = resultStack;
        isProcessing = false;
        clickCount = 0;
        maxClicks = 0;
        progress = 0;

        // Refreshes the mirrored heat from the result, which is zeroed when the result is not hot.
        updateHeatTrackingFromWorkItem();
    }

    /**
     * Drops 17 stacks: the work item first, then all 16 handler slots, with the computed result in
     * slot 9 left out.
     */
    public void drops() {
        if (f_58857_ != null) {
            SimpleContainer container = new SimpleContainer(17);
            container.m_6836_(0, workItem);
            for (int i = 0; i < 16; i++) {
                container.m_6836_(i + 1, i == 9 ? ItemStack.f_41583_ : itemHandler.getStackInSlot(i));
            }
            Containers.m_19002_(f_58857_, f_58858_, container);
        }
    }

    /**
     * Registers the single controller built in the field initialiser.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(mainController);
    }

    private <E extends GeoAnimatable> PlayState animate(AnimationState<E> event) {
        try {
            if (isWorking()) {
                event.getController().setAnimation(WORKING_ANIM);
            } else {
                event.getController().setAnimation(IDLE_ANIM);
            }
            return PlayState.CONTINUE;
        } catch (Exception e) {
            System.err.println("ERROR in animate(): " + e.getMessage());
            e.printStackTrace();
            return PlayState.STOP;
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full save tag from m_183515_, so the same fields travel by either
        // route.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Loads through m_142466_, so heat fields are recomputed from the received workItem there
        // as well.
        this.m_142466_(tag);
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A packet without a tag leaves the current state unchanged.
        if (pkt.m_131708_() != null) {
            this.m_142466_(pkt.m_131708_());
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128405_("progress", progress);
        // The key is left out when workItem.m_41619_() is true; m_142466_ reads a missing key as
        // ItemStack.f_41583_.
        if (!workItem.m_41619_()) {
            tag.m_128365_("workItem", workItem.m_41739_(new CompoundTag()));
        }
        tag.m_128405_("clickCount", clickCount);
        tag.m_128405_("maxClicks", maxClicks);
        tag.m_128379_("isProcessing", isProcessing);
        tag.m_128356_("lastClickTime", lastClickTime);
        tag.m_128405_("remainingHotTicks", remainingHotTicks);
        tag.m_128405_("maxHotTicks", maxHotTicks);
        tag.m_128356_("lastInteractionTime", lastInteractionTime);
        // The handler is saved in full, slot 9 included, so a stored result is restored with the
        // grid.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        progress = tag.m_128451_("progress");
        if (tag.m_128441_("workItem")) {
            workItem = ItemStack.m_41712_(tag.m_128469_("workItem"));
        } else {
            workItem = ItemStack.f_41583_;
        }
        clickCount = tag.m_128451_("clickCount");
        maxClicks = tag.m_128451_("maxClicks");
        isProcessing = tag.m_128471_("isProcessing");
        lastClickTime = tag.m_128454_("lastClickTime");
        remainingHotTicks = tag.m_128451_("remainingHotTicks");
        maxHotTicks = tag.m_128451_("maxHotTicks");
        lastInteractionTime = tag.m_128454_("lastInteractionTime");
        // Without an "inventory" key the handler keeps its current contents rather than being
        // cleared.
        if (tag.m_128441_("inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        }

        // Recomputes remainingHotTicks and maxHotTicks from the loaded workItem, replacing the
        // values just read from the tag.
        updateHeatTrackingFromWorkItem();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.bravaren.makeshift_table");
    }
}
