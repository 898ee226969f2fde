/*
 * A two-block-tall machine. The lower half holds the IndustrialSteamApparatusBlockEntity, the full
 * shape and the rendering. The upper half draws nothing, has no outline and only a low collision
 * box. m_5573_ places the lower half only if the cell above can be replaced, m_6402_ then writes
 * the upper half there, and m_6810_ removes the partner half whenever either half goes. Using
 * either half opens the lower half's screen, and only lower-half states get a block entity or a
 * ticker.
 */
package net.bravaren.block.custom;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.bravaren.block.BlockEntity.IndustrialSteamApparatusBlockEntity;
import net.bravaren.block.BlockEntity.ModBlockEntities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class IndustrialSteamApparatusBlock extends BaseEntityBlock {
    /**
     * This class only registers WORKING and defaults it to false.
     */
    public static final BooleanProperty WORKING = BooleanProperty.m_61465_("working");
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public IndustrialSteamApparatusBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state is WORKING false, FACING NORTH, lower half, and m_5573_ builds on it,
        // so a newly placed block starts with WORKING false.
        m_49959_((BlockState)((BlockState)((BlockState)((BlockState) this.f_49792_.m_61090_())
                .m_61124_(WORKING, false))
                .m_61124_(FACING, Direction.NORTH))
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }


    /**
     * Each shape joins eleven boxes with Shapes.m_83110_ in Block.m_49796_ pixel units, where 16
     * is one block. Some boxes reach past the cell, up to 29.25 high and from -2.25 to 18.25
     * sideways, so the lower half's shape covers the upper cell too. The .get() has a value
     * because the stream is not empty.
     */
    private static final VoxelShape SHAPE_NORTH = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(0, 4, 8, 2, 19, 16),
            Block.m_49796_(14, 4, 8, 16, 19, 16),
            Block.m_49796_(0, 19, 1, 16, 27, 16),
            Block.m_49796_(2, 4, 2, 14, 5, 14),
            Block.m_49796_(3.9D, 5, 3.9D, 12.1D, 13.2D, 12.1D),
            Block.m_49796_(13.75D, 6, 5.75D, 16.25D, 10, 9.75D),
            Block.m_49796_(15.75, 1.25, 1, 18.25, 3, 15),
            Block.m_49796_(15.75, 3, 13, 18.25, 27.5, 15),
            Block.m_49796_(-2.25, 27.5, 13, 18.25, 29.25, 15),
            Block.m_49796_(-2.25, 18, 13, -0.5, 27.5, 15)
    ).reduce(Shapes::m_83110_).get();


    /**
     * This shape and the two after it hold the north parts turned toward their directions. For
     * example, the north box (0, 4, 8, 2, 19, 16) appears here as (0, 4, 0, 8, 19, 2), in south as
     * (14, 4, 0, 16, 19, 8) and in west as (8, 4, 14, 16, 19, 16).
     */
    private static final VoxelShape SHAPE_EAST = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(0, 4, 0, 8, 19, 2),
            Block.m_49796_(0, 4, 14, 8, 19, 16),
            Block.m_49796_(0, 19, 0, 15, 27, 16),
            Block.m_49796_(2, 4, 2, 14, 5, 14),
            Block.m_49796_(3.9D, 5, 3.9D, 12.1D, 13.2D, 12.1D),
            Block.m_49796_(6.25, 6, 13.75, 10.25, 10, 16.25),
            Block.m_49796_(1, 1.25, 15.75, 15, 3, 18.25),
            Block.m_49796_(1, 3, 15.75, 3, 27.5, 18.25),
            Block.m_49796_(1, 27.5, -2.25, 3, 29.25, 18.25),
            Block.m_49796_(1, 18, -2.25, 3, 27.5, -0.5)

    ).reduce(Shapes::m_83110_).get();

    private static final VoxelShape SHAPE_SOUTH = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(14, 4, 0, 16, 19, 8),
            Block.m_49796_(0, 4, 0, 2, 19, 8),
            Block.m_49796_(0, 19, 0, 16, 27, 15),
            Block.m_49796_(2, 4, 2, 14, 5, 14),
            Block.m_49796_(3.9D, 5, 3.9D, 12.1D, 13.2D, 12.1D),
            Block.m_49796_(-0.25, 6, 6.25, 2.25, 10, 10.25),
            Block.m_49796_(-2.25, 1.25, 1, 0.25, 3, 15),
            Block.m_49796_(-2.25, 3, 1, 0.25, 27.5, 3),
            Block.m_49796_(-2.25, 27.5, 1, 18.25, 29.25, 3),
            Block.m_49796_(16.5, 18, 1, 18.25, 27.5, 3)
    ).reduce(Shapes::m_83110_).get();


    private static final VoxelShape SHAPE_WEST = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(8, 4, 14, 16, 19, 16),
            Block.m_49796_(8, 4, 0, 16, 19, 2),
            Block.m_49796_(1, 19, 0, 16, 27, 16),
            Block.m_49796_(2, 4, 2, 14, 5, 14),
            Block.m_49796_(3.9D, 5, 3.9D, 12.1D, 13.2D, 12.1D),
            Block.m_49796_(5.75, 6, -0.25, 9.75, 10, 2.25),
            Block.m_49796_(1, 1.25, -2.25, 15, 3, 0.25),
            Block.m_49796_(13, 3, -2.25, 15, 27.5, 0.25),
            Block.m_49796_(13, 27.5, -2.25, 15, 29.25, 18.25),
            Block.m_49796_(13, 18, 16.5, 15, 27.5, 18.25)
    ).reduce(Shapes::m_83110_).get();

    @Override
    public VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {

        // Outline shape; the upper half has none
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // No outline is needed here because the lower half's shape already rises to 29.25
            // pixels, into this cell.
            return Shapes.m_83040_();
        } else {
            switch (pState.m_61143_(FACING)) {
                case EAST:
                    return SHAPE_EAST;
                case WEST:
                    return SHAPE_WEST;
                case SOUTH:
                    return SHAPE_SOUTH;
                default:
                    // NORTH, and any FACING value not listed above, uses SHAPE_NORTH.
                    return SHAPE_NORTH;
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // The upper half draws nothing itself. The lower half uses ENTITYBLOCK_ANIMATED, so it
            // is drawn by a block entity renderer, not by a block model.
            return RenderShape.INVISIBLE;
        } else {
            return RenderShape.ENTITYBLOCK_ANIMATED;
        }
    }

    @Override
    public VoxelShape m_5939_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Collision shape; the upper half gets a low box
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // A full-width box 10 pixels tall, built fresh on each call and not cached like the
            // lower-half shapes.
            return Block.m_49796_(0,0,0,16,10,16);
        } else {
            // Lower-half collision reuses the outline shapes, so what players see and bump into
            // match.
            switch (pState.m_61143_(FACING)) {
                case EAST:
                    return SHAPE_EAST;
                case WEST:
                    return SHAPE_WEST;
                case SOUTH:
                    return SHAPE_SOUTH;
                default:
                    return SHAPE_NORTH;
            }
        }
    }

    @Override
    public @Nullable BlockState m_5573_(@NotNull BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        // Placement is refused with null when y is not below m_151558_ minus one, or when the cell
        // above cannot be replaced in this context. For example, with m_151558_ at 320, y 319 is
        // refused and y 318 is allowed, so m_6402_ has a free cell above.
        if (blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(pContext)) {
            // FACING is set from the context's m_8125_ passed through m_122424_, and HALF is
            // forced to LOWER whatever the default holds.
            return this.m_49966_()
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState,
                        @Nullable LivingEntity pPlacer, @NotNull ItemStack pStack) {
        // The upper half copies pState with only HALF changed, so FACING and WORKING match the
        // lower half. Flag 3 notifies neighbours and sends the change to clients.
        pLevel.m_7731_(pPos.m_7494_(), pState.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_6843_(@NotNull BlockState pState, @NotNull Rotation pRotation) {
        // Only FACING turns; HALF and WORKING keep their values.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        // m_54846_ turns the mirror and current FACING into a Rotation, which m_60717_ then
        // applies to the whole state.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(@NotNull StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Every property set with m_61124_ in this class must be listed here, or setting it fails
        // when states are built.
        pBuilder.m_61104_(new Property[]{WORKING, FACING, HALF});
    }

    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos,
                        @NotNull BlockState pNewState, boolean pIsMoving) {
        // Clean up block entity contents when block is broken
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof IndustrialSteamApparatusBlockEntity be) {
                // Only the lower half spills items, because it is the only half that owns the
                // entity, so contents drop once.
                if (pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    be.drops();
                }
            }
        }

        // Handle double block removal
        DoubleBlockHalf half = pState.m_61143_(HALF);
        // When a half is replaced by anything other than this block, the partner is destroyed with
        // false as its second argument, so it drops nothing.
        if (half == DoubleBlockHalf.LOWER && !pNewState.m_60713_(this)) {
            BlockPos upperPos = pPos.m_7494_();
            // The m_60713_ check on the partner's cell means nothing is destroyed when that cell
            // no longer holds this block.
            if (pLevel.m_8055_(upperPos).m_60713_(this)) {
                pLevel.m_46961_(upperPos, false);
            }
        } else if (half == DoubleBlockHalf.UPPER && !pNewState.m_60713_(this)) {
            BlockPos lowerPos = pPos.m_7495_();
            if (pLevel.m_8055_(lowerPos).m_60713_(this)) {
                pLevel.m_46961_(lowerPos, false);
            }
        }

        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public float m_5880_(@NotNull BlockState pState, @NotNull Player pPlayer, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // Same speed for both halves
        return super.m_5880_(pState, pPlayer, pLevel, pPos);
    }

    @Override
    public List<ItemStack> m_49635_(@NotNull BlockState pState, LootParams.Builder pParams) {
        // Uses the default loot table
        return super.m_49635_(pState, pParams);
    }

    @Override
    public InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos,
                                 @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // Screen opening and the ServerPlayer cast happen only where m_5776_ is false.
        if (!pLevel.m_5776_()) {
            // If this is the upper half, get the lower half's position
            BlockPos targetPos = pState.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pPos.m_7495_() : pPos;

            BlockEntity entity = pLevel.m_7702_(targetPos);
            if (entity instanceof IndustrialSteamApparatusBlockEntity be) {
                NetworkHooks.openScreen(((ServerPlayer)pPlayer), be, targetPos);
            } else {
                // The lower cell holds no matching block entity here, so the use fails with an
                // exception instead of returning a result.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        // m_19078_ takes m_5776_, so one expression gives each side its result.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    // Only the lower half has a BlockEntity
    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Upper states get null, which is why m_142354_ skips them and m_6227_ redirects to the
        // cell below.
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ?
                new IndustrialSteamApparatusBlockEntity(pPos, pState) : null;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState,
                                                                        @NotNull BlockEntityType<T> pBlockEntityType) {
        // Only tick the lower half (where the BlockEntity is)
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return null;
        }

        // m_152132_ returns the lambda only when pBlockEntityType matches
        // INDUSTRIAL_STEAM_APPARATUS_BE, which makes the cast inside it hold.
        return m_152132_(pBlockEntityType, ModBlockEntities.INDUSTRIAL_STEAM_APPARATUS_BE.get(),
                (level, pos, state, blockEntity) -> IndustrialSteamApparatusBlockEntity.tick(level, pos, state, (IndustrialSteamApparatusBlockEntity)blockEntity));
    }




}
