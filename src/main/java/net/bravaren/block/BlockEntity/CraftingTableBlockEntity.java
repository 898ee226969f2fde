/*
 * Keeps a 16-slot inventory for a crafting block whose slots 0 to 8 form a 3 by 3 grid and whose
 * slot 9 holds the result computed from that grid. A change to a grid slot calls
 * scheduleCraftingUpdate, and tick, on the server side only, rewrites slot 9 through
 * updateCraftingResult. After a craft, consumeCraftingIngredients takes one item from each grid
 * slot and clears slot 9. Every recipe lookup goes through getCraftingContainer, which builds a
 * fresh 3 by 3 container from the grid each time. Menus get the full handler, while sided callers
 * get a wrapper that refuses to extract slot 9.
 */
package net.bravaren.block.BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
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
import net.minecraftforge.items.wrapper.RangedWrapper;
import net.bravaren.screen.CraftingTableMenu;

import org.jetbrains.annotations.Nullable;

public class CraftingTableBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slots 10 to 15 are never read or written by this class, but they are saved with the rest and
     * reachable through both capability views.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(16) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();

            Level level = CraftingTableBlockEntity.this.f_58857_;
            if (level != null) {
                if (!level.f_46443_) {
                    BlockPos pos = CraftingTableBlockEntity.this.m_58899_();
                    BlockState state = CraftingTableBlockEntity.this.m_58900_();
                    level.m_7260_(pos, state, state, 3);
                }

                // Only schedule a crafting update if a crafting grid slot changed
                if (slot < 9) {
                    // Writes to slot 9 from updateCraftingResult also land in this method but fail
                    // this check, so recomputing the result never schedules another update.
                    scheduleCraftingUpdate();
                }
            }
        }
    };

    /**
     * Stays empty until onLoad, so sided item-handler capability queries made before then get an
     * empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Gives the menu index 0 for progress and index 1 for maxProgress, reading and writing the
     * fields directly rather than copies of them.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * This value is not written to the saved tag, so after a reload it is 100 again unless the
     * menu data sets another value.
     */
    private int maxProgress = 100;

    private static final int DATA_PROGRESS = 0;
    private static final int DATA_MAX_PROGRESS = 1;

    public CraftingTableBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CRAFTING_TABLE_BE.get(), pos, blockState);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                // Any index other than 0 or 1 reads as 0.
                return switch (index) {
                    case DATA_PROGRESS -> CraftingTableBlockEntity.this.progress;
                    case DATA_MAX_PROGRESS -> CraftingTableBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                // Writes to any other index are ignored.
                switch (index) {
                    case DATA_PROGRESS -> CraftingTableBlockEntity.this.progress = value;
                    case DATA_MAX_PROGRESS -> CraftingTableBlockEntity.this.maxProgress = value;
                }
            }

            @Override
            public int m_6499_() {
                // Matches the two index constants, so a menu that sizes its data by this count
                // sees only indexes 0 and 1.
                return 2;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.crafting");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        // The menu receives this block entity and the shared data object, so the progress values
        // it shows are the live fields.
        return new CraftingTableMenu(i, inventory, this, this.data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A menu asks with no side and works every slot, its result slot included. A hopper
            // or pipe asks from a side and gets the wrapper, which keeps the result in slot 9.
            return side == null ? LazyOptional.of(() -> itemHandler).cast() : lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The wrapper is created here rather than in the constructor, so sided queries only reach
        // it once the block entity has loaded.
        lazyItemHandler = LazyOptional.of(() -> sidedView(itemHandler));
    }

    /**
     * What a hopper or pipe reaches of either half of the table: every slot, but the computed
     * result in slot 9 cannot be pulled out.
     */
    static IItemHandler sidedView(ItemStackHandler handler) {
        return new RangedWrapper(handler, 0, handler.getSlots()) {
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Only extraction is overridden, so insertion still passes through for every slot,
                // slot 9 included.
                return slot == 9 ? ItemStack.f_41583_ : super.extractItem(slot, amount, simulate);
            }
        };
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Only the sided optional is kept in a field, so it is the only one invalidated here.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // The tag holds all 16 slots and progress, but not maxProgress.
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        nbt.m_128405_("progress", progress);
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // A tag without the inventory key leaves the current slots as they are instead of clearing
        // them.
        if (nbt.m_128441_("inventory")) {
            itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        }
        progress = nbt.m_128451_("progress");
    }

    /**
     * Returns the unwrapped handler, so callers can take from slot 9 directly, and any slot they
     * set runs onContentsChanged.
     */
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    } 

    public void updateCraftingResult() {
        // Stores the matching recipe's result in slot 9, or the empty stack when nothing matches,
        // so a stale result is overwritten as soon as the grid stops matching.
        if (f_58857_ == null) return;

        CraftingContainer craftingContainer = getCraftingContainer();
        CraftingRecipe recipe = f_58857_.m_7465_()
            .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_)
            .orElse(null);

        ItemStack result = ItemStack.f_41583_;
        if (recipe != null) {
            result = recipe.m_5874_(craftingContainer, f_58857_.m_9598_());
        }

        itemHandler.setStackInSlot(9, result);
    }

    public void consumeCraftingIngredients() {
        // Looks the recipe up again from the current grid, so if the grid no longer matches,
        // nothing is taken and slot 9 is left as it was.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        CraftingContainer craftingContainer = getCraftingContainer();
        CraftingRecipe recipe = f_58857_.m_7465_()
            .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_)
            .orElse(null);

        if (recipe == null) return;

        // The remainder list is indexed like the grid, with one entry for each of slots 0 to 8.
        NonNullList<ItemStack> remainingItems = recipe.m_7457_(craftingContainer);

        // Each non-empty grid slot loses exactly one item per craft. A remainder item fills its
        // slot when that slot is now empty, and is dropped at the block otherwise.
        for (int i = 0; i < 9; i++) {
            ItemStack currentStack = itemHandler.getStackInSlot(i);
            ItemStack remaining = remainingItems.get(i);

            if (!currentStack.m_41619_()) {
                currentStack.m_41774_(1);
            }

            // For example, a slot holding 3 items drops to 2, keeps those 2, and drops any
            // remainder at the block; a slot holding 1 drops to 0 and takes the remainder in its
            // place.
            if (!remaining.m_41619_()) {
                if (currentStack.m_41619_()) {
                    itemHandler.setStackInSlot(i, remaining);
                } else {
                    itemHandler.setStackInSlot(i, currentStack);
                    Block.m_49840_(f_58857_, m_58899_(), remaining);
                }
            } else if (currentStack.m_41619_()) {
                // Each slot is set back even when it holds the same stack object, so every grid
                // slot passes through onContentsChanged and schedules a crafting update.
                itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            } else {
                itemHandler.setStackInSlot(i, currentStack);
            }
        }

        // Clearing the result last leaves slot 9 empty until the next tick recomputes it from the
        // reduced grid.
        itemHandler.setStackInSlot(9, ItemStack.f_41583_);
        m_6596_();
    }

    private void scheduleCraftingUpdate() {
        // Does nothing before the block entity has a level or on a client-side level.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_186460_(m_58899_(), m_58900_().m_60734_(), 1);
        }
    }

    public void tick() {
        // Slot 9 is recomputed on every server tick, whether or not a grid change scheduled an
        // update.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            updateCraftingResult();
        }
    }

    public CraftingContainer getCraftingContainer() {
        // The container constructor needs a menu, so this one is built with a null menu type and
        // id -1, and its two overrides only return the empty stack and false.
        class DummyMenu extends AbstractContainerMenu {
            protected DummyMenu(MenuType<?> pMenuType, int pContainerId) {
                super(pMenuType, pContainerId);
            }

            @Override
            public ItemStack m_7648_(Player playerIn, int index) {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player pPlayer) {
                return false;
            }
        }

        AbstractContainerMenu dummyMenu = new DummyMenu(null, -1);
        TransientCraftingContainer container = new TransientCraftingContainer(dummyMenu, 3, 3);
        for (int i = 0; i < 9; i++) {
            // Only grid slots 0 to 8 are placed in the container, so slot 9 and the later slots
            // never take part in matching.
            container.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return container;
    }

    /**
     * Runs the same lookup as updateCraftingResult but only reports whether a match exists,
     * changing no slot.
     */
    public boolean canCraft() {
        if (f_58857_ == null) return false;

        CraftingContainer craftingContainer = getCraftingContainer();
        return f_58857_.m_7465_()
            .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_)
            .isPresent();
    }

    /**
     * Computes the result from the current grid without storing it, so until the next tick it can
     * differ from what slot 9 holds.
     */
    public ItemStack getCraftingResult() {
        if (f_58857_ == null) return ItemStack.f_41583_;

        CraftingContainer craftingContainer = getCraftingContainer();
        CraftingRecipe recipe = f_58857_.m_7465_()
            .m_44015_(RecipeType.f_44107_, craftingContainer, f_58857_)
            .orElse(null);

        if (recipe != null) {
            return recipe.m_5874_(craftingContainer, f_58857_.m_9598_());
        }

        return ItemStack.f_41583_;
    }
}
