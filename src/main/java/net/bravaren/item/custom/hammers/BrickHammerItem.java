package net.bravaren.item.custom.hammers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Unless the player.m_6144_() check passes, mining one block also breaks up to three neighbours,
 * forming a 2x2 square with the mined block.
 */
public class BrickHammerItem extends PickaxeItem implements IHammer {
    private static final Rarity PINK_RARITY = Rarity.create("pink", style -> style.m_178520_(0xFFFF69B4));
    private static final Rarity GREEN_RARITY = Rarity.create("green", style -> style.m_178520_(0xFF00FF00));

    public BrickHammerItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Extra blocks are broken only when level.f_46443_ is false and the entity is a Player;
        // every path still ends in the super call.
        if (!level.f_46443_ && entity instanceof Player player) {
            // Check if the player is shift-clicking
            if (player.m_6144_()) {
                return super.m_6813_(stack, level, state, pos, entity);
            }
            // Get the player's hit result
            BlockHitResult blockHitResult = getPlayerHitResult(player);
            // With no hit result, only the single block is mined.
            if (blockHitResult == null) {
                return super.m_6813_(stack, level, state, pos, entity);
            }
            // Get the face of the block the player is looking at
            Direction hitFace = blockHitResult.m_82434_();
            // Get the offsets based on the hit face
            int[][] offsets = getOffsetsForFace(hitFace);
            // Iterate through the offsets and mine the corresponding blocks
            for (int[] offset : offsets) {
                BlockPos targetPos = pos.m_7918_(offset[0], offset[1], offset[2]);
                if (!targetPos.equals(pos)) {  // Skip the initially clicked position
                    BlockState targetState = level.m_8055_(targetPos);
                    if (canHarvest(targetState, stack) && level.m_7966_(player, targetPos) // Check if the hammer can harvest the block
                            && !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, targetPos, targetState, player))) { // and no protection refuses the break
                        level.m_46953_(targetPos, true, player);
                    }
                }
            }
        }
        return super.m_6813_(stack, level, state, pos, entity);
    }

    private boolean canHarvest(BlockState state, ItemStack stack) {
        return stack.m_41735_(state); // Use this method to check if the hammer is suitable for the block
    }

    @Override
    public int[][] getOffsetsForFace(Direction face) {
        if (face == Direction.UP || face == Direction.DOWN) {
            return new int[][]{
                    {0, 0, 1},    // Mine progresses to the south
                    {1, 0, 0},    // Mine progresses to the east
                    {1, 0, 1}     // Mine progresses to the southeast
            };
        } else if (face == Direction.NORTH || face == Direction.SOUTH) {
            return new int[][] {
                    {0, 1, 0},    // Mine progresses upward
                    {1, 0, 0},    // Mine progresses to the east
                    {1, 1, 0}     // Mine progresses upward and to the east
            };
        } else {
            // EAST and WEST faces land here.
            return new int[][] {
                    {0, 1, 0},    // Mine progresses upward
                    {0, 0, 1},    // Mine progresses to the south
                    {0, 1, 1}     // Mine progresses upward and to the south
            };
        }
    }

    private BlockHitResult getPlayerHitResult(Player player) {
        // The ray runs 5 blocks from the eye along the look vector, stops at block outlines and
        // passes through fluids.
        double reachDistance = 5.0; // The distance to check for block hits
        Vec3 startVec = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        Vec3 endVec = startVec.m_82549_(lookVec.m_82490_(reachDistance));
        return player.m_9236_().m_45547_(new ClipContext(startVec, endVec, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    @Override
    public Rarity m_41460_(ItemStack pStack) {
        // Pink when this tier's m_6604_() is at least 2, green otherwise; m_142159_ and
        // getOutlineColor use the same threshold.
        if (this.m_43314_().m_6604_() >= 2) {
            return PINK_RARITY; // Pink color
        } else {
            return GREEN_RARITY; // Green color
        }
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        if (this.m_43314_().m_6604_() >= 2) {
            return 0xFFFF69B4; // Pink color
        } else {
            return 0xFF00FF00; // Green color
        }
    }

    @Override
    public float[] getOutlineColor(ItemStack stack) {
        if (this.m_43314_().m_6604_() >= 2) {
            // RGB components in the 0..1 range, not the ARGB int used above.
            return new float[] {1.0F, 0.75F, 0.8F}; // Pink color
        } else {
            // Null keeps the default outline, as in IHammer.
            return null; // Default color for other hammers
        }
    }
}
