/*
 * Defines a two-block table: the lower half holds MakeshiftTableBlockEntity, which handles
 * right-clicks through its hammer interaction and is ticked on the server, and the upper half
 * holds CraftingTableBlockEntity, which opens a screen. The upper half sits beside the lower one,
 * not above it. Both halves share FACING and differ only in HALF. The upper half is one step from
 * the lower along facing.m_122427_(), and each lookup from upper to lower steps along m_122428_
 * instead. Collision outlines are built once at class load from a box table that is mirrored and
 * rotated per facing, and the same geometry is reused for both halves. Removing a half on the
 * server also clears its matching partner and drops the items held by the removed half's block
 * entity.
 */
package net.bravaren.block.custom;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.bravaren.block.BlockEntity.CraftingTableBlockEntity;
import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;
import net.bravaren.block.BlockEntity.ModBlockEntities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One block class serves both halves, so every method first reads HALF to decide which role the
 * state plays.
 */
public class MakeshiftTableBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    /**
     * The default state must use only the properties registered in m_7926_. A fresh state is
     * NORTH-facing and LOWER, which m_5573_ then overrides with the real facing.
     */
    public MakeshiftTableBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Fifteen boxes, each given as min x, y, z then max x, y, z in the model's own coordinates at
     * 16 units per block. Several rows reach past one block in x, so after conversion they cover
     * the neighbouring cell where the upper half stands. For example, the last row's x range of
     * -24 to -8 becomes 16 to 32.
     */
    private static final double[][] BASE_BOX_DATA = {
            {-22, 12.25, -6, -10, 14, 6},
            {-6, 15, 6.00, 7, 25, 6.75},
            {-7, 14, 6, 8, 26, 7},
            {6, 0, -8, 8, 11, -6},
            {-5, 13.5, -7.75, 6, 14.5, 3.25},
            {-8, 11, -10, 9, 14, 8},
            {-7, 0, 5, -5, 11, 7},
            {6, 0, 5, 8, 11, 7},
            {-10, 0, 4, -8, 12, 6},
            {-12, 0, 6, -8, 12, 8},
            {-24, 0, -8, -20, 12, -6},
            {-24, 0, -6, -22, 12, -4},
            {-24, 0, 4, -22, 12, 8},
            {-22, 0, 6, -20, 12, 8},
            {-24, 12, -8, -8, 14, 8}
    };

    /**
     * Shifts x and z by 8 and mirrors x across the block (x becomes 16 - x, with min and max
     * swapped so min stays below max). y is lowered by 12 and raised by 12 again, so it ends
     * unchanged. Example: {-22, 12.25, -6, -10, 14, 6} becomes {18, 12.25, 2, 30, 14, 14}.
     */
    private static double[] convertBlockbenchToMinecraft(double[] coordinates) {
        double x1 = coordinates[0] + 8;
        double y1 = coordinates[1] - 12;
        double z1 = coordinates[2] + 8;
        double x2 = coordinates[3] + 8;
        double y2 = coordinates[4] - 12;
        double z2 = coordinates[5] + 8;

        // The old x1 must be saved before x1 is overwritten, because the new x2 is computed from
        // it.
        double actualX1 = x1;
        double actualX2 = x2;
        x1 = 16.0 - actualX2;
        x2 = 16.0 - actualX1;

        y1 += 12;
        y2 += 12;

        return new double[]{x1, y1, z1, x2, y2, z2};
    }

    /**
     * Converts and rotates every box, then folds them pairwise with Shapes.m_83110_ into one
     * shape. The get() call succeeds only while BASE_BOX_DATA has at least one row.
     */
    private static VoxelShape createShapeForDirection(Direction facing, boolean isUpper) {
        VoxelShape combinedShape = Arrays.stream(BASE_BOX_DATA)
                .map(coords -> {
                    double[] minecraftCoords = convertBlockbenchToMinecraft(coords);
                    double[] rotatedCoords = rotateCoordsForDirection(minecraftCoords, facing);

                    // This branch shifts each box a whole block (16 units) along the x/z step of
                    // facing.m_122427_(), which is the cell holding the upper half.
                    if (isUpper) {
                        Direction offsetDir = facing.m_122427_();
                        rotatedCoords[0] += offsetDir.m_122429_() * 16.0;
                        rotatedCoords[2] += offsetDir.m_122431_() * 16.0;
                        rotatedCoords[3] += offsetDir.m_122429_() * 16.0;
                        rotatedCoords[5] += offsetDir.m_122431_() * 16.0;
                    }

                    return Block.m_49796_(rotatedCoords[0], rotatedCoords[1], rotatedCoords[2],
                            rotatedCoords[3], rotatedCoords[4], rotatedCoords[5]);
                })
                .reduce(Shapes::m_83110_).get();

        return combinedShape.m_83296_();
    }

    /**
     * Each quarter turn maps (x, z) to (16 - z, x), and it takes min and max from opposite corners
     * so that min stays below max. For example, with EAST (one turn), x 18..30 and z 2..14 become
     * x 2..14 and z 18..30.
     */
    private static double[] rotateCoordsForDirection(double[] coords, Direction facing) {
        double x1 = coords[0];
        double y1 = coords[1];
        double z1 = coords[2];
        double x2 = coords[3];
        double y2 = coords[4];
        double z2 = coords[5];

        // NORTH needs no turn. UP and DOWN also fall to zero turns, though FACING is only ever set
        // from the horizontal placement direction or from rotation.
        int rotations = switch (facing) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };

        for (int i = 0; i < rotations; i++) {
            double newX1 = 16.0 - z2;
            double newX2 = 16.0 - z1;
            double newZ1 = x1;
            double newZ2 = x2;

            x1 = newX1;
            x2 = newX2;
            z1 = newZ1;
            z2 = newZ2;
        }

        return new double[]{x1, y1, z1, x2, y2, z2};
    }

    private static final VoxelShape SHAPE_NORTH_LOWER = createShapeForDirection(Direction.NORTH, false);
    private static final VoxelShape SHAPE_SOUTH_LOWER = createShapeForDirection(Direction.SOUTH, false);
    private static final VoxelShape SHAPE_EAST_LOWER = createShapeForDirection(Direction.EAST, false);
    private static final VoxelShape SHAPE_WEST_LOWER = createShapeForDirection(Direction.WEST, false);

    /**
     * Each upper shape is the same table geometry moved one block back toward the lower half, so
     * both halves outline the whole table. For example, a NORTH upper half sits one block along +x
     * from its lower half, so its shape moves by -1 on x.
     */
    private static final VoxelShape SHAPE_NORTH_UPPER = SHAPE_NORTH_LOWER.m_83216_(-1, 0, 0);
    private static final VoxelShape SHAPE_SOUTH_UPPER = SHAPE_SOUTH_LOWER.m_83216_(1, 0, 0);
    private static final VoxelShape SHAPE_EAST_UPPER = SHAPE_EAST_LOWER.m_83216_(0, 0, -1);
    private static final VoxelShape SHAPE_WEST_UPPER = SHAPE_WEST_LOWER.m_83216_(0, 0, 1);

    @Override
    public VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Returns one of eight shapes precomputed at class load, so no geometry is built per call.
        Direction facing = pState.m_61143_(FACING);

        if (pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return switch (facing) {
                case SOUTH -> SHAPE_SOUTH_LOWER;
                case WEST -> SHAPE_WEST_LOWER;
                case EAST -> SHAPE_EAST_LOWER;
                default -> SHAPE_NORTH_LOWER;
            };
        } else {
            return switch (facing) {
                case SOUTH -> SHAPE_SOUTH_UPPER;
                case WEST -> SHAPE_WEST_UPPER;
                case EAST -> SHAPE_EAST_UPPER;
                default -> SHAPE_NORTH_UPPER;
            };
        }
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // ENTITYBLOCK_ANIMATED is returned for every state, so both halves use the same render
        // shape.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape m_5939_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Returns the same shape as m_5940_, so the two queries always agree.
        return m_5940_(pState, pLevel, pPos, pContext);
    }

    @Nullable
    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext pContext) {
        BlockPos pos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        // The facing is the reverse of the direction the context reports, and the upper-half cell
        // is derived from it exactly as in m_6402_ and m_6810_.
        Direction facing = pContext.m_8125_().m_122424_();

        BlockPos upperPos = pos.m_121945_(facing.m_122427_());

        // Placement is refused by returning null unless the neighbouring cell reports, via
        // m_60629_, that it can take this placement. This keeps m_6402_ from overwriting an
        // occupied block.
        if (level.m_8055_(upperPos).m_60629_(pContext)) {
            return this.m_49966_()
                    .m_61124_(FACING, facing)
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        } else {
            return null;
        }
    }

    /**
     * 放置后在顺时针方向的相邻位置生成上半部分。
     */
    @Override
    public void m_6402_(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @Nullable LivingEntity pPlacer, @NotNull ItemStack pStack) {
        // The upper half copies the lower state with only HALF changed, so the facing of the two
        // halves always matches.
        Direction facing = pState.m_61143_(FACING);
        BlockPos upperPos = pPos.m_121945_(facing.m_122427_());

        pLevel.m_7731_(upperPos, pState.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    // 方块移除时，将另一半变为空气
    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pIsMoving) {
        // 如果新旧方块类型相同，说明只是 BlockState 的属性改变了，
        // 并不是方块被真正移除，此时不执行移除另一半的逻辑。
        if (pState.m_60713_(pNewState.m_60734_())) {
            // This early return also means no items are dropped when only a property of the state
            // changes.
            return;
        }

        // 只在服务器端执行“另一半破坏”逻辑
        if (!pLevel.f_46443_) {
            Direction facing = pState.m_61143_(FACING);

            // 检查方块是下半部分还是上半部分
            if (pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                // 如果下半部分被拆，找到并移除上半部分
                BlockPos upperPos = pPos.m_121945_(facing.m_122427_());
                // The type and half check below keeps this code from clearing a block that is no
                // longer this table's partner. That check also stops the other half's own m_6810_
                // from acting once it reaches a cell that has already been replaced.
                BlockState upperState = pLevel.m_8055_(upperPos);

                // 确保是自己的上半部分
                if (upperState.m_60713_(this) && upperState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    // 将上半部分变为空气
                    pLevel.m_7731_(upperPos, Blocks.f_50016_.m_49966_(), 35);
                    // 播放破坏效果
                    pLevel.m_46796_(2001, upperPos, Block.m_49956_(upperState));
                }
            } else {
                // 如果上半部分被拆，找到并移除下半部分
                BlockPos lowerPos = pPos.m_121945_(facing.m_122428_());
                // This mirrors the lower-half branch, stepping along m_122428_ from the upper half
                // instead.
                BlockState lowerState = pLevel.m_8055_(lowerPos);

                // 确保是自己的下半部分
                if (lowerState.m_60713_(this) && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    // 将下半部分变为空气
                    pLevel.m_7731_(lowerPos, Blocks.f_50016_.m_49966_(), 35);
                    // 播放破坏效果
                    pLevel.m_46796_(2001, lowerPos, Block.m_49956_(lowerState));
                }
            }
        }

        // 方块类型改变时，掉落方块实体中的物品
        if (!pState.m_60713_(pNewState.m_60734_())) {
            // The entity type tells the halves apart: m_142194_ puts MakeshiftTableBlockEntity
            // only in LOWER and CraftingTableBlockEntity only in UPPER.
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            // 我们需要判断是哪个类型的 BlockEntity
            if (blockEntity instanceof MakeshiftTableBlockEntity makeshiftTable) {
                // 为底部 BlockEntity 创建物品容器
                SimpleContainer container = new SimpleContainer(10);
                // Grid slots 0 to 8 are copied so that Containers can scatter them; slot 9, the
                // computed result, is left out.
                for (int i = 0; i < 9; i++) {
                    container.m_6836_(i, makeshiftTable.getItemHandler().getStackInSlot(i));
                }
                // The work item is kept outside the nine grid slots, so it is spawned separately
                // at the block centre, 0.5 in on every axis.
                Containers.m_19002_(pLevel, pPos, container);
                // 额外处理工作槽
                ItemStack workItem = makeshiftTable.getWorkItem();
                if (!workItem.m_41619_()) {
                    // The item entity spawns at the block centre; it is not scattered like the
                    // Containers drop above.
                    ItemEntity itemEntity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, workItem);
                    pLevel.m_7967_(itemEntity);
                }
            } else if (blockEntity instanceof CraftingTableBlockEntity craftingTable) {
                // 直接处理上半部分方块的物品掉落
                for (int i = 0; i < craftingTable.getItemHandler().getSlots(); i++) {
                    // Every slot except slot 9 that holds a non-empty stack is spawned at the
                    // block centre. An empty handler spawns nothing.
                    ItemStack stack = craftingTable.getItemHandler().getStackInSlot(i);
                    if (!stack.m_41619_() && i != 9) {
                        ItemEntity itemEntity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, stack);
                        pLevel.m_7967_(itemEntity);
                    }
                }
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    /**
     * 玩家破坏方块时触发
     */
    @Override
    public void m_5707_(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull Player pPlayer) {
        // 服务器端逻辑
        if (!pLevel.f_46443_) {
            // 只在玩家创造模式下执行，因为这种方式会绕过物品掉落
            if (pPlayer.m_7500_()) {
                // For a LOWER half, nothing is done here; its partner is cleared later by m_6810_.
                DoubleBlockHalf half = pState.m_61143_(HALF);

                // 如果破坏的是上半部分，下面这段代码会移除下半部分
                // 如果破坏的是下半部分，因为我们已经重写了 onRemove，它移除上半部分的逻辑会被触发
                // 所以这里主要处理从上半部分发起的破坏
                if (half == DoubleBlockHalf.UPPER) {
                    Direction facing = pState.m_61143_(FACING);
                    BlockPos lowerPos = pPos.m_121945_(facing.m_122428_());
                    BlockState lowerState = pLevel.m_8055_(lowerPos);

                    // 确保另一半是自己的下方块
                    if (lowerState.m_60713_(this) && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                        // 手动将另一半（底部）变为空气
                        pLevel.m_7731_(lowerPos, Blocks.f_50016_.m_49966_(), 35);
                        // Unlike m_6810_, this passes the breaking player along with the effect
                        // call.
                        pLevel.m_5898_(pPlayer, 2001, lowerPos, Block.m_49956_(lowerState));
                    }
                }
            }
        }
        // The super call runs on both sides and in every game mode, after any manual clearing
        // above.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    /**
     * 玩家右键点击方块时触发
     */
    @Override
    public InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos,
                                 @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {

        // --- 分支 1: 上半部分 (UPPER) ---
        // 上半部分方块像一个独立的箱子一样工作。
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {

            // 播放摆臂动画。
            pPlayer.m_6674_(pHand);

            // 玩家右键点击上半部分方块时，总是直接尝试与方块实体交互。
            if (!pLevel.f_46443_) {
                // The screen is opened only on the server. The cast to ServerPlayer relies on
                // pLevel being a server level at this point, and pPos is sent along with the
                // screen request.
                BlockEntity blockEntity = pLevel.m_7702_(pPos);
                if (blockEntity instanceof CraftingTableBlockEntity craftingTable) {
                    // 直接为服务器打开GUI
                    NetworkHooks.openScreen((ServerPlayer) pPlayer, craftingTable, pPos);
                }
            }
            // 在客户端返回 SUCCESS，在服务器端返回 CONSUME。
            return InteractionResult.m_19078_(pLevel.f_46443_);
        }

        // --- 分支 2: 下半部分 (LOWER) ---
        // 交给方块实体处理锤子交互。
        if (pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            // The result is left to the block entity. PASS means the hammer logic did not handle
            // this click.
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof MakeshiftTableBlockEntity makeshiftTable) {
                InteractionResult result = makeshiftTable.handleHammerInteraction(pPlayer, pHand);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            }
            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }

    /**
     * 处理方块的旋转
     */
    @Override
    public BlockState m_6843_(@NotNull BlockState pState, @NotNull Rotation pRotation) {
        // Only FACING turns; HALF is kept as it is.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    /**
     * 处理方块的镜像
     */
    @Override
    public BlockState m_6943_(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        // The mirror is turned into a rotation of the current facing with m_54846_ and applied
        // through the state's m_60717_.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(@NotNull StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here before the constructor can set them on the
        // default state.
        pBuilder.m_61104_(FACING, HALF);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Each half gets its own block entity type, which m_6810_, m_6227_ and the ticker all rely
        // on when they check instanceof or the entity type.
        if (pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            // 如果是结构的底部，创建主控制方块实体
            return new MakeshiftTableBlockEntity(pPos, pState);
        } else {
            // 如果是顶部，创建工作台实体
            return new CraftingTableBlockEntity(pPos, pState);
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // Returning null on the client means nothing ticks there.
        if (pLevel.f_46443_) return null; // 客户端不执行任何逻辑
        // m_152132_ returns a ticker only when the requested type is
        // ModBlockEntities.MAKESHIFT_TABLE_BE, and that ticker calls
        // MakeshiftTableBlockEntity.tick.
        return m_152132_(pBlockEntityType, ModBlockEntities.MAKESHIFT_TABLE_BE.get(),
                (level, pos, state1, blockEntity) -> MakeshiftTableBlockEntity.tick(level, pos, state1, blockEntity));
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The first line is a translation key resolved by the client. The second line is fixed
        // English text shown in gray, and super then appends any further lines.
        pTooltip.add(Component.m_237115_("tooltip.bravaren.makeshift_table.crafting"));
        pTooltip.add(Component.m_237113_("You can break it, don't worry!").m_130940_(ChatFormatting.GRAY));
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
    }

    // --- 破坏速度逻辑 ---
    @Override
    public float m_5880_(BlockState pState, Player pPlayer, net.minecraft.world.level.BlockGetter pLevel, BlockPos pPos) {
        // 调用父类方法获取基础的破坏速度
        float baseSpeed = super.m_5880_(pState, pPlayer, pLevel, pPos);

        // 检查玩家主手物品是否带有该原版物品标签
        ItemStack tool = pPlayer.m_21205_();
        // The speed is multiplied by ten only when the main-hand item carries the tag
        // ItemTags.f_271207_. For example, a base speed of 0.05 becomes 0.5. Items held in the off
        // hand are not checked.
        if (tool.m_204117_(ItemTags.f_271207_))
        {
            // 符合时破坏速度提高到10倍
            return baseSpeed * 10.0f;
        }

        // 否则正常计算
        return baseSpeed;
    }

}
