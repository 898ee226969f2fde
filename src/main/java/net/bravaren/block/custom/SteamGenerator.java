/*
 * Defines a directional machine block that pairs each position with a SteamGeneratorBlockEntity,
 * which receives the menu requests, the drop request and every tick. The block state carries a
 * horizontal FACING and a boolean LIT. LIT controls the light level and the rising particles.
 * FACING selects one of four shapes built once at class load. Right-clicking on the server opens
 * the block entity's screen, and replacing the block with a different block asks the block entity
 * to drop its contents first.
 */
package net.bravaren.block.custom;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.bravaren.block.BlockEntity.SteamGeneratorBlockEntity;

import org.jetbrains.annotations.Nullable;

public class SteamGenerator extends BaseEntityBlock {

    /**
     * Registered in m_7926_ together with FACING and false in the default state; getLightEmission
     * and m_214162_ both read it.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public SteamGenerator(BlockBehaviour.Properties properties) {
        super(properties);

        // The default state faces NORTH and is unlit, and m_5573_ builds on this default, so a
        // freshly placed generator is always unlit.
        m_49959_((BlockState) ((BlockState) ((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH)).m_61124_(LIT, false));
    }

    /**
     * Each shape is eleven boxes on a 0 to 16 grid, combined pairwise with Shapes::m_83110_; get()
     * cannot fail because the stream is never empty. The last box pokes 0.25 past the block edge,
     * here at z 13.75 to 16.25.
     */
    private static final VoxelShape SHAPE_NORTH = Stream.of(
            Block.m_49796_(5, 2, 1, 11, 15, 15),
            Block.m_49796_(1, 2, 5.5, 15, 15, 11),
            Block.m_49796_(5, 15, 6.5, 11, 16, 9.5),
            Block.m_49796_(6.5, 15, 5, 9.5, 16, 11),
            Block.m_49796_(5, 0, 1.75, 11, 2, 3.75),
            Block.m_49796_(5, 0, 12.75, 11, 2, 14.75),
            Block.m_49796_(1.75, 0, 5.25, 3.75, 2, 10.75),
            Block.m_49796_(12.5, 0, 5.25, 14.5, 2, 10.75),
            Block.m_49796_(0, 6, 6, 1, 10, 10),
            Block.m_49796_(15, 6, 6, 16, 10, 10),
            Block.m_49796_(6, 6, 13.75, 10, 10, 16.25)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Same parts as SHAPE_NORTH laid out for EAST; the protruding last box moves to x -0.25 to
     * 2.25.
     */
    private static final VoxelShape SHAPE_EAST = Stream.of(
            Block.m_49796_(1, 2, 5, 15, 15, 11),
            Block.m_49796_(5, 2, 1, 10.5, 15, 15),
            Block.m_49796_(6.5, 15, 5, 9.5, 16, 11),
            Block.m_49796_(5, 15, 6.5, 11, 16, 9.5),
            Block.m_49796_(12.25, 0, 5, 14.25, 2, 11),
            Block.m_49796_(1.25, 0, 5, 3.25, 2, 11),
            Block.m_49796_(5.25, 0, 1.75, 10.75, 2, 3.75),
            Block.m_49796_(5.25, 0, 12.5, 10.75, 2, 14.5),
            Block.m_49796_(6, 6, 0, 10, 10, 1),
            Block.m_49796_(6, 6, 15, 10, 10, 16),
            Block.m_49796_(-0.25, 6, 6, 2.25, 10, 10)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Layout for SOUTH; the protruding last box sits at z -0.25 to 2.25.
     */
    private static final VoxelShape SHAPE_SOUTH = Stream.of(
            Block.m_49796_(5, 2, 1, 11, 15, 15),
            Block.m_49796_(1, 2, 5, 15, 15, 10.5),
            Block.m_49796_(5, 15, 6.5, 11, 16, 9.5),
            Block.m_49796_(6.5, 15, 5, 9.5, 16, 11),
            Block.m_49796_(5, 0, 12.25, 11, 2, 14.25),
            Block.m_49796_(5, 0, 1.25, 11, 2, 3.25),
            Block.m_49796_(12.25, 0, 5.25, 14.25, 2, 10.75),
            Block.m_49796_(1.5, 0, 5.25, 3.5, 2, 10.75),
            Block.m_49796_(15, 6, 6, 16, 10, 10),
            Block.m_49796_(0, 6, 6, 1, 10, 10),
            Block.m_49796_(6, 6, -0.25, 10, 10, 2.25)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Layout for WEST; the protruding last box sits at x 13.75 to 16.25.
     */
    private static final VoxelShape SHAPE_WEST = Stream.of(
            Block.m_49796_(1, 2, 5, 15, 15, 11),
            Block.m_49796_(5.5, 2, 1, 11, 15, 15),
            Block.m_49796_(6.5, 15, 5, 9.5, 16, 11),
            Block.m_49796_(5, 15, 6.5, 11, 16, 9.5),
            Block.m_49796_(1.75, 0, 5, 3.75, 2, 11),
            Block.m_49796_(12.75, 0, 5, 14.75, 2, 11),
            Block.m_49796_(5.25, 0, 12.25, 10.75, 2, 14.25),
            Block.m_49796_(5.25, 0, 1.5, 10.75, 2, 3.5),
            Block.m_49796_(6, 6, 15, 10, 10, 16),
            Block.m_49796_(6, 6, 0, 10, 10, 1),
            Block.m_49796_(13.75, 6, 6, 16.25, 10, 10)
    ).reduce(Shapes::m_83110_).get();

    /**
     * Light follows LIT alone: full level 15 while lit, 0 otherwise, so toggling LIT switches the
     * glow.
     */
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_61143_(LIT) ? 15 : 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // EAST, SOUTH and WEST map to their own shapes; every other FACING value takes the default
        // branch and gets SHAPE_NORTH.
        return switch (state.m_61143_(FACING)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Starts from the default state, so LIT stays false, and takes FACING from the context's
        // m_8125_ direction passed through m_122424_.
        return m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // LIT and FACING must be added here for the states built in the constructor and in m_5573_
        // to carry them.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(LIT, FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }


    /**
     * Does nothing while unlit; otherwise it emits two particles per call, each starting 1.1 above
     * the block's base near its horizontal centre and moving straight up at 0.08.
     */
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        if (!pState.m_61143_(LIT)) return;

        for (int i = 0; i < 2; i++) {
            // For a random r between 0 and 1, (r - 0.5) * 0.2 keeps the offset within ±0.1; r =
            // 0.9 gives blockX + 0.5 + 0.08 = blockX + 0.58.
            double x = (double)pPos.m_123341_() + 0.5 + (pLevel.f_46441_.m_188500_() - 0.5) * 0.2;
            double y = (double)pPos.m_123342_() + 1.1;
            double z = (double)pPos.m_123343_() + 0.5 + (pLevel.f_46441_.m_188500_() - 0.5) * 0.2;

            pLevel.m_7106_(ParticleTypes.f_123778_, x, y, z, 0, 0.08, 0);
        }
    }


    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only a change to a different block drops the contents; a state change such as LIT or
        // FACING on the same block does not. This runs before super so the block entity can still
        // be looked up.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof SteamGeneratorBlockEntity) {
                ((SteamGeneratorBlockEntity) blockEntity).drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Server side only. A missing or wrongly typed block entity here counts as a broken state
        // and throws instead of silently ignoring the click.
        if (!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof SteamGeneratorBlockEntity) {
                // The cast to ServerPlayer relies on this branch running only on the server.
                NetworkHooks.openScreen(((ServerPlayer) pPlayer), (SteamGeneratorBlockEntity) entity, pPos);
            } else {
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }

        // The client flag is passed through, so client and server report different results for the
        // same click.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SteamGeneratorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity>BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // m_152132_ receives the requested type and STEAM_GENERATOR_BE, and the lambda forwards
        // level, position and state to the block entity's tick; no side check is made here.
        return m_152132_(pBlockEntityType, ModBlockEntities.STEAM_GENERATOR_BE.get(), ((pLevel1, pPos, blockState, blockEntity)
                -> blockEntity.tick(pLevel1, pPos, blockState)));
    }
}
