// Stand-in for Minecraft 1.20.1: not the real library; keeps the slot-container contract with the usual defaults.
package net.minecraft.world;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int f_146642_ = 64;

    int m_6643_();

    boolean m_7983_();

    ItemStack m_8020_(int index);

    ItemStack m_7407_(int index, int count);

    ItemStack m_8016_(int index);

    void m_6836_(int index, ItemStack stack);

    default int m_6893_() {
        return 64;
    }

    void m_6596_();

    default boolean m_6542_(Player player) {
        return true;
    }

    void m_6211_();

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }

    default boolean m_7013_(int index, ItemStack stack) {
        return true;
    }

    default int m_18947_(Item item) {
        int n = 0;
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41720_() == item) n += s.m_41613_();
        }
        return n;
    }

    default boolean m_18949_(Set<Item> items) {
        return m_216874_(s -> !s.m_41619_() && items.contains(s.m_41720_()));
    }

    default boolean m_216874_(Predicate<ItemStack> test) {
        for (int i = 0; i < m_6643_(); i++) {
            if (test.test(m_8020_(i))) return true;
        }
        return false;
    }

    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        return m_271806_(blockEntity, player, 8);
    }

    static boolean m_271806_(BlockEntity blockEntity, Player player, int distance) {
        if (blockEntity.m_58904_() == null || blockEntity.m_58904_().m_7702_(blockEntity.m_58899_()) != blockEntity) {
            return false;
        }
        return true;
    }
}
