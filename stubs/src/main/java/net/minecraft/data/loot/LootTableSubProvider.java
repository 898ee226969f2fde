// Stand-in for Minecraft 1.20.1: not the real library; hands its loot tables (by id) to the provider.
package net.minecraft.data.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

import java.util.function.BiConsumer;

public interface LootTableSubProvider {
    /** generate(output) */
    void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output);
}
