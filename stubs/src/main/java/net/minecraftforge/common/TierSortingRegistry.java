// Stand-in for Forge: not the real library; keeps tiers in order and answers which tier may drop a block.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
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
    private static final Map<ResourceLocation, Tier> byName = new HashMap<>();

    static {
        add(Tiers.WOOD, "wood");
        add(Tiers.GOLD, "gold");
        add(Tiers.STONE, "stone");
        add(Tiers.IRON, "iron");
        add(Tiers.DIAMOND, "diamond");
        add(Tiers.NETHERITE, "netherite");
    }

    private static void add(Tier tier, String name) {
        sorted.add(tier);
        byName.put(new ResourceLocation("minecraft", name), tier);
    }

    /** Inserts the tier after every tier in {@code after} and before every tier in {@code before}. */
    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (byName.containsKey(name)) {
            throw new IllegalStateException("Duplicate tier name " + name);
        }
        int low = 0;
        for (Object o : after) {
            int i = sorted.indexOf(resolve(o));
            if (i >= 0) low = Math.max(low, i + 1);
        }
        int high = sorted.size();
        for (Object o : before) {
            int i = sorted.indexOf(resolve(o));
            if (i >= 0) high = Math.min(high, i);
        }
        sorted.add(Math.min(low, high), tier);
        byName.put(name, tier);
        return tier;
    }

    @Nullable
    private static Tier resolve(Object o) {
        if (o instanceof Tier t) return t;
        if (o instanceof ResourceLocation rl) return byName.get(rl);
        if (o instanceof String s) return byName.get(new ResourceLocation(s));
        return null;
    }

    public static List<Tier> getSortedTiers() {
        return List.copyOf(sorted);
    }

    @Nullable
    public static Tier byName(ResourceLocation name) {
        return byName.get(name);
    }

    @Nullable
    public static ResourceLocation getName(Tier tier) {
        for (Map.Entry<ResourceLocation, Tier> e : byName.entrySet()) {
            if (e.getValue() == tier) return e.getKey();
        }
        return null;
    }

    /** A block asks for the lowest-sorted tier whose tag holds it; the tool's tier must not sort below that one. */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        int have = sorted.indexOf(tier);
        if (have < 0) {
            return true;
        }
        Block block = state.m_60734_();
        for (int i = have + 1; i < sorted.size(); i++) {
            TagKey<Block> tag = sorted.get(i).getTag();
            if (tag != null && tag.contains(block)) {
                boolean lowerHolds = false;
                for (int j = 0; j <= have; j++) {
                    TagKey<Block> lower = sorted.get(j).getTag();
                    if (lower != null && lower.contains(block)) {
                        lowerHolds = true;
                        break;
                    }
                }
                if (!lowerHolds) return false;
            }
        }
        return true;
    }
}
