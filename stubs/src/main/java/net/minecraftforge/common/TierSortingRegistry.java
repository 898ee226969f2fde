// Stand-in for Forge: not the real library; sorts tiers by their after/before edges and answers which tier may drop a block.
package net.minecraftforge.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    private static final List<Tier> sorted = new ArrayList<>();
    private static final Map<ResourceLocation, Tier> byName = new LinkedHashMap<>();
    /** Edges as registered, each from a lower tier's name to a higher tier's name. */
    private static final List<ResourceLocation[]> edges = new ArrayList<>();

    static {
        ResourceLocation wood = new ResourceLocation("wood");
        ResourceLocation stone = new ResourceLocation("stone");
        ResourceLocation iron = new ResourceLocation("iron");
        ResourceLocation diamond = new ResourceLocation("diamond");
        registerTier(Tiers.WOOD, wood, List.of(), List.of());
        registerTier(Tiers.GOLD, new ResourceLocation("gold"), List.of(wood), List.of(stone));
        registerTier(Tiers.STONE, stone, List.of(wood), List.of());
        registerTier(Tiers.IRON, iron, List.of(stone), List.of());
        registerTier(Tiers.DIAMOND, diamond, List.of(iron), List.of());
        registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(diamond), List.of());
    }

    /** Adds the tier with an edge from every tier in {@code after} and to every tier in {@code before}, then sorts again. */
    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        for (Object o : after) edges.add(new ResourceLocation[]{nameOf(o), name});
        for (Object o : before) edges.add(new ResourceLocation[]{name, nameOf(o)});
        byName.put(name, tier);
        sort();
        return tier;
    }

    private static ResourceLocation nameOf(Object o) {
        if (o instanceof ResourceLocation rl) return rl;
        return getName((Tier) o);
    }

    /** Topological sort: a tier comes out once every tier with an edge to it has; ties leave in the order they became free. */
    private static void sort() {
        Map<ResourceLocation, Integer> waiting = new HashMap<>();
        for (ResourceLocation[] e : edges) {
            if (byName.containsKey(e[0]) && byName.containsKey(e[1])) waiting.merge(e[1], 1, Integer::sum);
        }
        ArrayDeque<ResourceLocation> free = new ArrayDeque<>();
        for (ResourceLocation n : byName.keySet()) {
            if (!waiting.containsKey(n)) free.add(n);
        }
        List<Tier> result = new ArrayList<>();
        while (!free.isEmpty()) {
            ResourceLocation n = free.remove();
            result.add(byName.get(n));
            for (ResourceLocation[] e : edges) {
                if (e[0].equals(n) && byName.containsKey(e[1]) && waiting.merge(e[1], -1, Integer::sum) == 0) {
                    waiting.remove(e[1]);
                    free.add(e[1]);
                }
            }
        }
        sorted.clear();
        sorted.addAll(result);
    }

    @Nullable
    public static ResourceLocation getName(Tier tier) {
        for (Map.Entry<ResourceLocation, Tier> e : byName.entrySet()) {
            if (e.getValue() == tier) return e.getKey();
        }
        return null;
    }

    /** The tier may drop the block unless the tag of a tier sorted above it holds the block. */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        int have = sorted.indexOf(tier);
        if (have < 0) {
            return true;
        }
        for (int i = have + 1; i < sorted.size(); i++) {
            TagKey<Block> tag = sorted.get(i).getTag();
            if (tag != null && tag.contains(state.m_60734_())) return false;
        }
        return true;
    }
}
