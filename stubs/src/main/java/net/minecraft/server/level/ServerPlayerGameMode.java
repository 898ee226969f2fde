// Stand-in for Minecraft 1.20.1: not the real library; what the server does when a player starts or finishes breaking a block, uses an item on a block, or uses an item.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public boolean m_9295_() {
        return f_9245_.m_7500_();
    }

    /**
     * Stand-in for the START_DESTROY_BLOCK player action: the LeftClickBlock event (canceling leaves the
     * block in place), then a creative player, or one whose first hit is enough, breaks the block;
     * mining over several ticks is not kept.
     */
    public void startDestroyBlockStandIn(BlockPos pos, Direction face) {
        if (ForgeHooks.onLeftClickBlock(f_9245_, pos, face, PlayerInteractEvent.LeftClickBlock.Action.START).isCanceled()) return;
        Level level = f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (m_9295_() || state.m_60734_().m_5880_(state, f_9245_, level, pos) >= 1.0F) m_9280_(pos);
    }

    /** A player breaking the block at pos: tool's mineBlock, playerWillDestroy, removal, then drops if the tool can harvest. */
    public boolean m_9280_(BlockPos pos) {
        Level level = f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity be = level.m_7702_(pos);
        Block block = state.m_60734_();
        if (m_9295_()) {
            removeBlock(level, pos, state);
            return true;
        }
        ItemStack tool = f_9245_.m_21205_();
        ItemStack copy = tool.m_41777_();
        boolean canHarvest = block.canHarvestBlock(state, level, pos, f_9245_);
        if (!tool.m_41619_()) tool.m_41720_().m_6813_(tool, level, state, pos, f_9245_);
        boolean removed = removeBlock(level, pos, state);
        if (removed && canHarvest) block.m_6240_(level, f_9245_, pos, state, be, copy);
        return true;
    }

    private boolean removeBlock(Level level, BlockPos pos, BlockState state) {
        state.m_60734_().m_5707_(level, pos, state, f_9245_);
        boolean removed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed) state.m_60734_().m_6786_(level, pos, state);
        return removed;
    }

    /** A right click on a block: the RightClickBlock event, then the block's use, then the item's useOn. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, hand, pos, hit);
        if (event.isCanceled()) return event.getCancellationResult();
        UseOnContext ctx = new UseOnContext(player, hand, hit);
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        boolean bypass = player.m_6144_() && holding;
        if (event.getUseBlock() == Event.Result.ALLOW || (event.getUseBlock() != Event.Result.DENY && !bypass)) {
            InteractionResult r = state.m_60664_(level, player, hand, hit);
            if (r.m_19077_()) return r;
        }
        if (event.getUseItem() == Event.Result.ALLOW || (!stack.m_41619_() && event.getUseItem() != Event.Result.DENY)) {
            if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
            if (m_9295_()) {
                int count = stack.m_41613_();
                InteractionResult r = stack.m_41720_().m_6225_(ctx);
                stack.m_41764_(count);
                return r;
            }
            return stack.m_41720_().m_6225_(ctx);
        }
        return InteractionResult.PASS;
    }

    /** A right click in the air: the item's use, its result put back in the hand. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count && !player.m_6117_()) return holder.m_19089_();
        if (holder.m_19089_() == InteractionResult.FAIL && !player.m_6117_()) return holder.m_19089_();
        if (result != stack) player.m_21008_(hand, result);
        if (m_9295_() && result != ItemStack.f_41583_) result.m_41764_(count);
        if (result.m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
        return holder.m_19089_();
    }
}
