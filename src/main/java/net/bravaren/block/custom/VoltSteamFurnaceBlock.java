/*
 * Implements a horizontally facing block with a ticking block entity. Placement sets FACING, and
 * FACING picks one of four hand-built outline shapes. On the server, a use either drops one held
 * item into the first empty slot of 0–3 (when m_6047_ holds and the recipe filter passes) or falls
 * through to the screen logic. That logic opens the screen and sets OPEN, or calls m_6915_ on the
 * player when OPEN is already set. The block entity supplies the item handler, the menu, drops()
 * on removal and tick(), which the ticker wires in.
 */
package net.bravaren.block.custom;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.bravaren.block.BlockEntity.ModBlockEntities;
import net.bravaren.block.BlockEntity.VoltSteamFurnaceBlockEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VoltSteamFurnaceBlock extends BaseEntityBlock {
    /**
     * OPEN is set to true here when the screen opens; WORKING is only registered and defaulted in
     * this class, so any other writes to it happen elsewhere.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final BooleanProperty WORKING = BooleanProperty.m_61465_("working");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Sixteen boxes folded pairwise with Shapes::m_83110_ into one shape; the stream is non-empty,
     * so get() always has a value. Some y values reach 22.5, past the 16 used as the full width on
     * x and z.
     */
    private static final VoxelShape SHAPE_NORTH = Stream.of(
            Block.m_49796_(0.0, 0.5, 1.55, 16.0, 15.0, 15.05),
            Block.m_49796_(0.2, 1.25, 1.05, 15.85, 3.75, 1.55),
            Block.m_49796_(6.0, 6.0, 13.8, 10.0, 10.0, 15.8),
            Block.m_49796_(13.0, 0.0, 11.55, 15.0, 0.5, 14.55),
            Block.m_49796_(1.0, 0.0, 11.55, 3.0, 0.5, 14.55),
            Block.m_49796_(13.0, 0.0, 2.05, 15.0, 0.5, 5.05),
            Block.m_49796_(1.0, 0.0, 2.05, 3.0, 0.5, 5.05),
            Block.m_49796_(2.0, 4.0, 1.3, 13.75, 4.75, 1.8),
            Block.m_49796_(2.0, 10.75, 1.05, 13.75, 11.0, 1.3),
            Block.m_49796_(0.5, 15.0, 12.05, 15.5, 18.0, 14.05),
            Block.m_49796_(6.5, 22.0, 12.8, 9.5, 22.5, 13.8),
            Block.m_49796_(6.5, 19.5, 12.8, 9.5, 20.0, 13.8),
            Block.m_49796_(9.0, 20.0, 12.8, 9.5, 22.0, 13.8),
            Block.m_49796_(6.5, 20.0, 12.8, 7.0, 22.0, 13.8),
            Block.m_49796_(11.5, 9.5, 0.6, 12.25, 10.5, 1.4),
            Block.m_49796_(3.75, 9.5, 0.6, 4.5, 10.5, 1.4)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Same boxes as SHAPE_NORTH turned so that x = 16 − z. For example, north's (6, 6, 13.8)–(10,
     * 10, 15.8) becomes (0.2, 6, 6)–(2.2, 10, 10), since 16 − 15.8 = 0.2 and 16 − 13.8 = 2.2.
     */
    private static final VoxelShape SHAPE_EAST = Stream.of(
            Block.m_49796_(1.55, 0.5, 0.0, 15.05, 15.0, 16.0),
            Block.m_49796_(15.05, 1.25, 0.2, 15.55, 3.75, 15.85),
            Block.m_49796_(0.2, 6.0, 6.0, 2.2, 10.0, 10.0),
            Block.m_49796_(1.55, 0.0, 1.0, 4.55, 0.5, 3.0),
            Block.m_49796_(1.55, 0.0, 13.0, 4.55, 0.5, 15.0),
            Block.m_49796_(11.05, 0.0, 1.0, 14.05, 0.5, 3.0),
            Block.m_49796_(11.05, 0.0, 13.0, 14.05, 0.5, 15.0),
            Block.m_49796_(14.2, 4.0, 2.0, 14.7, 4.75, 13.75),
            Block.m_49796_(14.45, 10.75, 2.0, 14.7, 11.0, 13.75),
            Block.m_49796_(1.95, 15.0, 0.5, 3.95, 18.0, 15.5),
            Block.m_49796_(2.2, 22.0, 6.5, 3.2, 22.5, 9.5),
            Block.m_49796_(2.2, 19.5, 6.5, 3.2, 20.0, 9.5),
            Block.m_49796_(2.2, 20.0, 6.5, 3.2, 22.0, 7.0),
            Block.m_49796_(2.2, 20.0, 9.0, 3.2, 22.0, 9.5),
            Block.m_49796_(14.6, 9.5, 3.75, 15.4, 10.5, 4.5),
            Block.m_49796_(14.6, 9.5, 11.5, 15.4, 10.5, 12.25)
    ).reduce(Shapes::m_83110_).get();

    /**
     * SHAPE_NORTH mirrored in z (z → 16 − z), so the main body's 1.55..15.05 becomes 0.95..14.45.
     * Any edit to one facing must be repeated in all four shapes.
     */
    private static final VoxelShape SHAPE_SOUTH = Stream.of(
            Block.m_49796_(0.0, 0.5, 0.95, 16.0, 15.0, 14.45),
            Block.m_49796_(0.15, 1.25, 14.45, 15.8, 3.75, 14.95),
            Block.m_49796_(6.0, 6.0, 0.2, 10.0, 10.0, 2.2),
            Block.m_49796_(1.0, 0.0, 1.45, 3.0, 0.5, 4.45),
            Block.m_49796_(13.0, 0.0, 1.45, 15.0, 0.5, 4.45),
            Block.m_49796_(1.0, 0.0, 10.95, 3.0, 0.5, 13.95),
            Block.m_49796_(13.0, 0.0, 10.95, 15.0, 0.5, 13.95),
            Block.m_49796_(2.25, 4.0, 14.2, 14.0, 4.75, 14.7),
            Block.m_49796_(2.25, 10.75, 14.45, 14.0, 11.0, 14.7),
            Block.m_49796_(0.5, 15.0, 1.95, 15.5, 18.0, 3.95),
            Block.m_49796_(6.5, 22.0, 2.2, 9.5, 22.5, 3.2),
            Block.m_49796_(6.5, 19.5, 2.2, 9.5, 20.0, 3.2),
            Block.m_49796_(6.5, 20.0, 2.2, 7.0, 22.0, 3.2),
            Block.m_49796_(9.0, 20.0, 2.2, 9.5, 22.0, 3.2),
            Block.m_49796_(3.75, 9.5, 14.6, 4.5, 10.5, 15.4),
            Block.m_49796_(11.5, 9.5, 14.6, 12.25, 10.5, 15.4)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Here x equals north's z directly, so north's 13.8..15.8 stays 13.8..15.8 on x. This is the
     * mirror of SHAPE_EAST.
     */
    private static final VoxelShape SHAPE_WEST = Stream.of(
            Block.m_49796_(0.95, 0.5, 0.0, 15.45, 15.0, 16.0),
            Block.m_49796_(0.45, 1.25, 0.2, 0.95, 3.75, 15.85),
            Block.m_49796_(13.8, 6.0, 6.0, 15.8, 10.0, 10.0),
            Block.m_49796_(11.45, 0.0, 13.0, 14.45, 0.5, 15.0),
            Block.m_49796_(11.45, 0.0, 1.0, 14.45, 0.5, 3.0),
            Block.m_49796_(2.05, 0.0, 13.0, 5.05, 0.5, 15.0),
            Block.m_49796_(2.05, 0.0, 1.0, 5.05, 0.5, 3.0),
            Block.m_49796_(1.3, 4.0, 2.0, 1.8, 4.75, 13.75),
            Block.m_49796_(1.05, 10.75, 2.0, 1.3, 11.0, 13.75),
            Block.m_49796_(12.05, 15.0, 0.5, 14.05, 18.0, 15.5),
            Block.m_49796_(12.8, 22.0, 6.5, 13.8, 22.5, 9.5),
            Block.m_49796_(12.8, 19.5, 6.5, 13.8, 20.0, 9.5),
            Block.m_49796_(12.8, 20.0, 9.0, 13.8, 22.0, 9.5),
            Block.m_49796_(12.8, 20.0, 6.5, 13.8, 22.0, 7.0),
            Block.m_49796_(0.6, 9.5, 11.5, 1.4, 10.5, 12.25),
            Block.m_49796_(0.6, 9.5, 3.75, 1.4, 10.5, 4.5)
    ).reduce(Shapes::m_83110_).get();


    public VoltSteamFurnaceBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state must give a value for every property registered in m_7926_: facing
        // NORTH, closed and not working.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(WORKING, false));
    }


    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Any FACING value other than SOUTH, WEST or EAST, which for a horizontal property leaves
        // only NORTH, falls to the default branch.
        return switch (pState.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public @NotNull BlockState m_5573_(@NotNull BlockPlaceContext pContext) {
        // Only FACING is changed from the default state, so a freshly placed block always starts
        // with OPEN and WORKING false.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING, OPEN and WORKING must all be registered here, or the m_61124_ calls in the
        // constructor and in m_6227_ would have no property to set.
        builder.m_61104_(FACING, OPEN, WORKING);
    }

    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pIsMoving) {
        // drops() runs only when m_60734_ differs between the old and new state, so replacing the
        // state with one of the same m_60734_ keeps the contents.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof VoltSteamFurnaceBlockEntity) {
                ((VoltSteamFurnaceBlockEntity) blockEntity).drops();
            }
        }
        // The super call comes after drops() so that the block entity is still readable at pPos
        // while its contents are handed out.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos,
                                              @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // Everything below runs only when m_5776_ is false; on the other side the method just
        // returns the result built from m_5776_.
        if (!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof VoltSteamFurnaceBlockEntity voltSteamFurnace) {
                if (pPlayer.m_6047_()) {
                    ItemStack playerStack = pPlayer.m_21120_(pHand);
                    // The stack must be non-empty and pass canCookInCampfire. If all four slots
                    // are full, or the check fails, control falls through to the open/close logic
                    // below instead of returning.
                    if (!playerStack.m_41619_() && canCookInCampfire(playerStack, pLevel)) {
                        // Prüfe die ersten 4 Slots (0-3)
                        for (int i = 0; i < 4; i++) {
                            if (voltSteamFurnace.getItemHandler().getStackInSlot(i).m_41619_()) {
                                // m_41620_(1) yields a one-count stack from the held stack, so
                                // each use inserts at most one item, into the lowest-numbered
                                // empty slot.
                                ItemStack singleItem = playerStack.m_41620_(1);
                                voltSteamFurnace.getItemHandler().setStackInSlot(i, singleItem);
                                // Marks the block entity changed after the direct slot write, so
                                // the new slot content is saved.
                                voltSteamFurnace.m_6596_();
                                return InteractionResult.SUCCESS;
                            }
                        }
                    }
                }

                // OPEN is read from the state passed in, not re-read from the level, so it
                // reflects the state at the moment of the click.
                boolean isOpen = pState.m_61143_(OPEN);
                if (!isOpen) {
                    NetworkHooks.openScreen((ServerPlayer) pPlayer, voltSteamFurnace, pPos);


                    // Flag 3 is passed with the state change that records the screen as open. The
                    // four sounds that follow use a null player, at volumes 1.0 to 0.3 and pitches
                    // 0.8 to 1.5.
                    pLevel.m_7731_(pPos, pState.m_61124_(OPEN, true), 3);

                    // Verschiedene mechanische Geräusche
                    pLevel.m_5594_(null, pPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0F, 0.8F);
                    pLevel.m_5594_(null, pPos, SoundEvents.f_12312_, SoundSource.BLOCKS, 0.6F, 1.2F);
                    pLevel.m_5594_(null, pPos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.4F, 1.1F);

                    // Zusätzliche Industrieromatik
                    pLevel.m_5594_(null, pPos, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.3F, 1.5F);
                } else {
                    // When OPEN is already true, the only action is m_6915_ on the server player;
                    // OPEN is not reset in this method.
                    if (pPlayer instanceof ServerPlayer) {
                        ((ServerPlayer) pPlayer).m_6915_();
                    }
                }
            } else {
                // Reached when the block entity at pPos is missing or of another type, which would
                // otherwise leave the screen with no provider.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

   /**
    * Creates the block entity that every branch of m_6227_ and m_6810_ expects to find at this
    * position.
    */
   @Nullable
   public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState){
    return new VoltSteamFurnaceBlockEntity(pPos, pState);
   }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // Passing both the requested type and the registered VOLTSTEAM_FURNACE_BE type to
        // m_152132_ ties the lambda to that type, which the unchecked cast in the lambda relies
        // on.
        return m_152132_(pBlockEntityType, ModBlockEntities.VOLTSTEAM_FURNACE_BE.get(),
                (level, pos, state, blockEntity) -> ((VoltSteamFurnaceBlockEntity)blockEntity).tick(level, pos, state));
    }

    /**
     * Only called after the caller has already checked m_41619_, so the check here guards direct
     * use.
     */
    private boolean canCookInCampfire(@NotNull ItemStack stack, @NotNull Level level) {
        if (stack.m_41619_()) {
            return false;
        }

        // A one-slot container wraps the stack so the recipe manager can match it against slot 0.
        SimpleContainer container = new SimpleContainer(1);
        container.m_6836_(0, stack);

        boolean hasCampfireRecipe = level.m_7465_()
                .m_44015_(RecipeType.f_44111_, container, level)
                .isPresent();
        boolean hasBlastRecipe = level.m_7465_()
                .m_44015_(RecipeType.f_44109_, container, level)
                .isPresent();

        // True only if a recipe of type f_44111_ matches and none of type f_44109_ does. An item
        // matching both types gives true && false = false, so it is refused and the click opens
        // the screen instead.
        return hasCampfireRecipe && !hasBlastRecipe;
    }
}
