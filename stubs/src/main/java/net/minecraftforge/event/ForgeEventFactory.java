// Stand-in for Forge: not the real library; posts the player tick and break speed events and answers the mob griefing rule (on).
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ForgeEventFactory {
    public static void onPlayerPreTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public static void onPlayerPostTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static float getBreakSpeed(Player player, BlockState state, float original, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, original);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    /** Posts ItemTooltipEvent over the finished tooltip lines (the list may be edited by handlers). */
    public static ItemTooltipEvent onItemTooltip(ItemStack stack, Player player, List<Component> lines, TooltipFlag flags) {
        ItemTooltipEvent event = new ItemTooltipEvent(stack, player, lines);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return true;
    }
}
