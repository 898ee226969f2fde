// Stand-in for Minecraft 1.20.1: not the real library; a loot builder that takes conditions.
package net.minecraft.world.level.storage.loot.predicates;

public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {
    /** when(condition) */
    T m_79080_(LootItemCondition.Builder condition);

    /** unwrap */
    T m_5577_();
}
