// Stand-in for Forge: not the real library; keeps the block an event is about; canceling a BreakEvent keeps the block.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;

public class BlockEvent extends LevelEvent {
    private final BlockPos pos;

    public BlockEvent(Level level, BlockPos pos) {
        super(level);
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** Posted before a player breaks the block in state at pos. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos);
        }
    }
}
