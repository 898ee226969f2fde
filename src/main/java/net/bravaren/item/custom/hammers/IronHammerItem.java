package net.bravaren.item.custom.hammers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Iron hammer. Unless the player is sneaking, mining one block also breaks up to three
 * neighbours on the face hit, forming a 2x2 square with the mined block.
 */
public class IronHammerItem extends PickaxeItem implements IHammer {
    public IronHammerItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Extra blocks are broken on the server only, and only for a player.
        if (!level.f_46443_ && entity instanceof Player player && !player.m_6144_()) {
            BlockHitResult blockHitResult = getPlayerHitResult(player);
            // With no hit result, only the single block is mined.
            if (blockHitResult != null) {
                for (int[] offset : getOffsetsForFace(blockHitResult.m_82434_())) {
                    BlockPos targetPos = pos.m_7918_(offset[0], offset[1], offset[2]);
                    if (!targetPos.equals(pos)) {
                        // Only blocks this hammer can harvest, and that no protection keeps, are
                        // broken, with their drops.
                        if (stack.m_41735_(level.m_8055_(targetPos)) && level.m_7966_(player, targetPos)
                                && !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, targetPos, level.m_8055_(targetPos), player))) {
                            level.m_46953_(targetPos, true, player);
                        }
                    }
                }
            }
        }
        return super.m_6813_(stack, level, state, pos, entity);
    }

    @Override
    public int[][] getOffsetsForFace(Direction face) {
        if (face == Direction.UP || face == Direction.DOWN) {
            return new int[][]{
                    {0, 0, 1},    // South
                    {1, 0, 0},    // East
                    {1, 0, 1}     // South-east
            };
        } else if (face == Direction.NORTH || face == Direction.SOUTH) {
            return new int[][]{
                    {0, 1, 0},    // Up
                    {1, 0, 0},    // East
                    {1, 1, 0}     // Up and east
            };
        } else {
            // EAST and WEST faces land here.
            return new int[][]{
                    {0, 1, 0},    // Up
                    {0, 0, 1},    // South
                    {0, 1, 1}     // Up and south
            };
        }
    }

    private BlockHitResult getPlayerHitResult(Player player) {
        // A 5-block ray from the eye along the look vector, stopping at block outlines.
        Vec3 startVec = player.m_146892_();
        Vec3 endVec = startVec.m_82549_(player.m_20154_().m_82490_(5.0));
        return player.m_9236_().m_45547_(new ClipContext(startVec, endVec, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }
}
