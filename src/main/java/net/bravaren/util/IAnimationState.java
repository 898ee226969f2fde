/*
 * Callbacks for one animation state: entry, exit and per-tick hooks, each given the player and the
 * stack.
 */
package net.bravaren.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IAnimationState {
    void onStateEnter(Player player, ItemStack stack);
    void onStateExit(Player player, ItemStack stack);
    void onStateTick(Player player, ItemStack stack);
}
