// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla fuel burn times (in ticks) by item.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

public final class AbstractFurnaceBlockEntity {
    public static Map<Item, Integer> m_58423_() {
        // Only these few fuels are listed here; Minecraft's map holds many more, such as lava
        // buckets, planks and coal blocks.
        Map<Item, Integer> map = new LinkedHashMap<>();
        add(map, Items.f_42413_, 1600);
        add(map, Items.f_42414_, 1600);
        add(map, Items.f_42398_, 100);
        for (ItemLike log : new ItemLike[]{Blocks.f_49999_, Blocks.f_50000_, Blocks.f_50001_, Blocks.f_50002_, Blocks.f_50003_, Blocks.f_50004_,
                Blocks.f_50010_, Blocks.f_50005_, Blocks.f_50006_, Blocks.f_50007_, Blocks.f_50008_, Blocks.f_50009_, Blocks.f_220835_, Blocks.f_271326_, Blocks.f_256740_,
                Blocks.f_50705_, Blocks.f_50741_, Blocks.f_50742_, Blocks.f_50743_, Blocks.f_50744_, Blocks.f_50745_}) {
            add(map, log, 300);
        }
        return map;
    }

    private static void add(Map<Item, Integer> map, ItemLike item, int ticks) {
        Item i = item.m_5456_();
        if (i != Items.f_41852_) map.put(i, ticks);
    }
}
