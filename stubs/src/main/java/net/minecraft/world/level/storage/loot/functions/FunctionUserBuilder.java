// Stand-in for Minecraft 1.20.1: not the real library; a loot builder that takes functions.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    /** apply(function) */
    T m_79078_(LootItemFunction.Builder function);

    /** unwrap */
    T m_5577_();
}
