/*
 * Defines a rotatable machine block that owns a MaterialRefinerBlockEntity and carries a FACING
 * direction and a WORKING flag in its state. Placement takes FACING from the placement context,
 * and the outline switches among four prebuilt shapes by that FACING. Interaction where m_5776_ is
 * false opens the block entity's screen through NetworkHooks. Removal that puts a different block
 * in place lets the entity drop its contents, and each tick is forwarded to the entity's own tick
 * method.
 */
package net.bravaren.block.custom;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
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
import net.bravaren.block.BlockEntity.MaterialRefinerBlockEntity;
import net.bravaren.block.BlockEntity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class MaterialRefiner extends BaseEntityBlock {
    /**
     * Starts every new state at FACING NORTH and WORKING false. Both properties must be the ones
     * added in m_7926_, and as static fields they are already initialized here even though they
     * are declared lower in the class.
     */
    public MaterialRefiner(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WORKING, false));
    }
//======================== SHAPE ===============================================================================================
    private static final VoxelShape SHAPE_NORTH = Stream.of(
            Block.m_49796_(1.5, 0.5, 1.5, 14.5, 16, 15),
            Block.m_49796_(2, 0, 11.5, 4, 0.5, 14.5),
            Block.m_49796_(12, 0, 11.5, 14, 0.5, 14.5),
            Block.m_49796_(12, 0, 2, 14, 0.5, 5),
            Block.m_49796_(2, 0, 2, 4, 0.5, 5),
            Block.m_49796_(6, 9, 0.75, 10, 10, 2.75),
            Block.m_49796_(6, 3, 0.75, 10, 4, 2.75),
            Block.m_49796_(4, 5, 0.75, 5, 8, 2.75),
            Block.m_49796_(11, 5, 0.75, 12, 8, 2.75),
            Block.m_49796_(4.5, 4.5, 0.75, 11.5, 8.5, 3),
            Block.m_49796_(5, 3.5, 0.75, 11, 4.5, 3),
            Block.m_49796_(5, 8.5, 0.75, 11, 9.5, 3),
            Block.m_49796_(3.9, 5, 0.75, 5, 8, 3),
            Block.m_49796_(11, 5, 0.75, 12.1, 8, 3),
            Block.m_49796_(10.5, 7.5, 0.75, 11.5, 8.5, 2.75),
            Block.m_49796_(4.5, 7.5, 0.75, 5.5, 8.5, 2.75),
            Block.m_49796_(10.5, 4.5, 0.75, 11.5, 5.5, 2.75),
            Block.m_49796_(4.5, 4.5, 0.75, 5.5, 5.5, 2.75),
            Block.m_49796_(9.25, 12, 1, 12.5, 14, 3),
            Block.m_49796_(6, 6, 13.75, 10, 10, 16.25)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Each shape is a union of twenty boxes joined by Shapes::m_83110_, so the Optional from
     * reduce always has a value. East is north turned a quarter: the north rear box at x 6 to 10,
     * z 13.75 to 16.25 becomes x 16 minus those z values, giving -0.25 to 2.25, with z 6 to 10.
     */
    private static final VoxelShape SHAPE_EAST = Stream.of(
            Block.m_49796_(1, 0.5, 1.5, 14.5, 16, 14.5),
            Block.m_49796_(1.5, 0, 2, 4.5, 0.5, 4),
            Block.m_49796_(1.5, 0, 12, 4.5, 0.5, 14),
            Block.m_49796_(11, 0, 12, 14, 0.5, 14),
            Block.m_49796_(11, 0, 2, 14, 0.5, 4),
            Block.m_49796_(13.25, 9, 6, 15.25, 10, 10),
            Block.m_49796_(13.25, 3, 6, 15.25, 4, 10),
            Block.m_49796_(13.25, 5, 11, 15.25, 8, 12),
            Block.m_49796_(13.25, 5, 4, 15.25, 8, 5),
            Block.m_49796_(13, 4.5, 4.5, 15.25, 8.5, 11.5),
            Block.m_49796_(13, 3.5, 5, 15.25, 4.5, 11),
            Block.m_49796_(13, 8.5, 5, 15.25, 9.5, 11),
            Block.m_49796_(13, 5, 11, 15.25, 8, 12.1),
            Block.m_49796_(13, 5, 3.9, 15.25, 8, 5),
            Block.m_49796_(13.25, 7.5, 4.5, 15.25, 8.5, 5.5),
            Block.m_49796_(13.25, 7.5, 10.5, 15.25, 8.5, 11.5),
            Block.m_49796_(13.25, 4.5, 4.5, 15.25, 5.5, 5.5),
            Block.m_49796_(13.25, 4.5, 10.5, 15.25, 5.5, 11.5),
            Block.m_49796_(13, 12, 9.25, 15, 14, 12.5),
            Block.m_49796_(-0.25, 6, 6, 2.25, 10, 10)
    ).reduce(Shapes::m_83110_).get();
    /**
     * South mirrors north with z becoming 16 minus z: the north rear box at z 13.75 to 16.25 lands
     * at -0.25 to 2.25, and the north foot at z 11.5 to 14.5 lands at 1.5 to 4.5.
     */
    private static final VoxelShape SHAPE_SOUTH = Stream.of(
            Block.m_49796_(1.5, 0.5, 1, 14.5, 16, 14.5),
            Block.m_49796_(12, 0, 1.5, 14, 0.5, 4.5),
            Block.m_49796_(2, 0, 1.5, 4, 0.5, 4.5),
            Block.m_49796_(2, 0, 11, 4, 0.5, 14),
            Block.m_49796_(12, 0, 11, 14, 0.5, 14),
            Block.m_49796_(6, 9, 13.25, 10, 10, 15.25),
            Block.m_49796_(6, 3, 13.25, 10, 4, 15.25),
            Block.m_49796_(11, 5, 13.25, 12, 8, 15.25),
            Block.m_49796_(4, 5, 13.25, 5, 8, 15.25),
            Block.m_49796_(4.5, 4.5, 13, 11.5, 8.5, 15.25),
            Block.m_49796_(5, 3.5, 13, 11, 4.5, 15.25),
            Block.m_49796_(5, 8.5, 13, 11, 9.5, 15.25),
            Block.m_49796_(11, 5, 13, 12.1, 8, 15.25),
            Block.m_49796_(3.9, 5, 13, 5, 8, 15.25),
            Block.m_49796_(4.5, 7.5, 13.25, 5.5, 8.5, 15.25),
            Block.m_49796_(10.5, 7.5, 13.25, 11.5, 8.5, 15.25),
            Block.m_49796_(4.5, 4.5, 13.25, 5.5, 5.5, 15.25),
            Block.m_49796_(10.5, 4.5, 13.25, 11.5, 5.5, 15.25),
            Block.m_49796_(3.5, 12, 13, 6.75, 14, 15),
            Block.m_49796_(6, 6, -0.25, 10, 10, 2.25)
    ).reduce(Shapes::m_83110_).get();
    /**
     * North z becomes west x, and 16 minus north x becomes west z: the foot at x 2 to 4, z 11.5 to
     * 14.5 becomes x 11.5 to 14.5, z 12 to 14.
     */
    private static final VoxelShape SHAPE_WEST = Stream.of(
            Block.m_49796_(1.5, 0.5, 1.5, 15.0, 16, 14.5),
            Block.m_49796_(11.5, 0, 12, 14.5, 0.5, 14),
            Block.m_49796_(11.5, 0, 2, 14.5, 0.5, 4),
            Block.m_49796_(2, 0, 2, 5, 0.5, 4),
            Block.m_49796_(2, 0, 12, 5, 0.5, 14),
            Block.m_49796_(0.75, 9, 6, 2.75, 10, 10),
            Block.m_49796_(0.75, 3, 6, 2.75, 4, 10),
            Block.m_49796_(0.75, 5, 4, 2.75, 8, 5),
            Block.m_49796_(0.75, 5, 11, 2.75, 8, 12),
            Block.m_49796_(0.75, 4.5, 4.5, 3, 8.5, 11.5),
            Block.m_49796_(0.75, 3.5, 5, 3, 4.5, 11),
            Block.m_49796_(0.75, 8.5, 5, 3, 9.5, 11),
            Block.m_49796_(0.75, 5, 3.9, 3, 8, 5),
            Block.m_49796_(0.75, 5, 11, 3, 8, 12.1),
            Block.m_49796_(0.75, 7.5, 10.5, 2.75, 8.5, 11.5),
            Block.m_49796_(0.75, 7.5, 4.5, 2.75, 8.5, 5.5),
            Block.m_49796_(0.75, 4.5, 10.5, 2.75, 5.5, 11.5),
            Block.m_49796_(0.75, 4.5, 4.5, 2.75, 5.5, 5.5),
            Block.m_49796_(1, 12, 3.5, 3, 14, 6.75),
            Block.m_49796_(13.75, 6, 6, 16.25, 10, 10)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Returns one of the prebuilt shapes, so no geometry is built per call, and the same shape
     * serves any position, level and context.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return switch (pState.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            // Direction also has UP and DOWN, and a switch expression over an enum must cover
            // every constant, so this default gives those the north shape.
            default -> SHAPE_NORTH;
        };
    }
//======================== FACING Property =================================================================================================
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Builds on the default state, so WORKING stays false on a fresh placement, and sets
        // FACING to the context's m_8125_ direction passed through m_122424_.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }
//======================== GUI ============================================================================================================
    @Override
    public RenderShape m_7514_(BlockState pState) {
        // ENTITYBLOCK_ANIMATED is returned for every state, replacing the inherited value.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // FACING and WORKING are both added here; the constructor and m_5573_ set values for these
        // two, so each must be registered in this builder.
        pBuilder.m_61104_(FACING, WORKING);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Drops happen only when the block type changes, so moving between states of this same
        // block, such as a new FACING or WORKING value, keeps the inventory in place.
        if (pState.m_60734_() != pNewState.m_60734_()){
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            // If pPos holds no block entity, or one of another type, the drop step is skipped
            // without error.
            if (blockEntity instanceof MaterialRefinerBlockEntity) {
                ((MaterialRefinerBlockEntity) blockEntity).drops();
            }
        }
        // The super call comes after drops, so the block entity is looked up at pPos before the
        // inherited removal runs.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The screen opens only when m_5776_ is false, and the cast to ServerPlayer relies on that
        // branch.
        if (!pLevel.m_5776_()){
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof MaterialRefinerBlockEntity){
                NetworkHooks.openScreen(((ServerPlayer)pPlayer), (MaterialRefinerBlockEntity) entity, pPos);
            } else {
                // Reaching here means pPos holds no MaterialRefinerBlockEntity, and the
                // interaction fails with an exception instead of silently doing nothing.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        // The result depends only on m_5776_, whether or not a screen was opened.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed block gets its own MaterialRefinerBlockEntity, built from the given position
        // and state.
        return new MaterialRefinerBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // m_152132_ is given the registered MATERIAL_REFINER type to match against
        // pBlockEntityType. The lambda then forwards level, position and state to the entity's
        // tick with no side check here, so any side filtering is left to tick.
        return m_152132_(pBlockEntityType, ModBlockEntities.MATERIAL_REFINER.get(),
                (pLevel1, pPos, pState1, pBlockEntity) -> pBlockEntity.tick(pLevel1, pPos, pState1));
    }
    /**
     * A boolean state named working, whose default false is set in the constructor. Being static,
     * it is ready before m_7926_ registers it.
     */
    public static final BooleanProperty WORKING = BooleanProperty.m_61465_("working");
}
