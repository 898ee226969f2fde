// Stand-in for Minecraft 1.20.1: not the real library; a typed loot parameter, known by its identity.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
