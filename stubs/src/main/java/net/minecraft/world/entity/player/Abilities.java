// Stand-in for Minecraft 1.20.1: not the real library; keeps a player's ability flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}
