/*
 * A block that tries to make a portal when used with a flint-and-steel item. That use hands its
 * own position to RadPortalBlock.tryCreatePortal and wears the held item down by one. Any other
 * held item falls back to the parent behaviour. Its drops are the parent's list plus one
 * ANTI_OBSIDIAN stack.
 */
package net.bravaren.block.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.bravaren.block.ModBlocks;

@SuppressWarnings("deprecation")
public class AntiObsidianBlock extends Block {
    public AntiObsidianBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();

    }

    // Create a portal when the player right-clicks with flint and steel
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemStack = player.m_21120_(hand);

        // Only a FlintAndSteelItem triggers the portal attempt; any other item goes to the parent
        // handler at the end.
        if (itemStack.m_41720_() instanceof FlintAndSteelItem) {
            // The portal attempt and item damage happen only while f_46443_ is false; otherwise
            // CONSUME is returned and nothing in the world changes.
            if (!level.f_46443_) {
                // Try to create portal at this position

                RadPortalBlock.tryCreatePortal(level, pos);
                // The damage amount is 1, and the lambda receives the player and calls m_21190_
                // with the same hand the item was taken from.
                itemStack.m_41622_(1, player, p -> p.m_21190_(hand));
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }

        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // Adds one extra stack on top of the parent's result by changing that returned list in
        // place, so the list must accept additions.
        drops.add(new ItemStack((ItemLike) ModBlocks.ANTI_OBSIDIAN.get()));
        return drops;
    }
}
