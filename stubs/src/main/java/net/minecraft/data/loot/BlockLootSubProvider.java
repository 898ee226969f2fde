// Stand-in for Minecraft 1.20.1: not the real library; block loot tables (self drops, ore drops, silk-touch dispatch), one per known block.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    /** HAS_SILK_TOUCH: the tool has Silk Touch. */
    protected static final LootItemCondition.Builder f_243678_ = () -> () -> {
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        JsonObject enchantment = new JsonObject();
        enchantment.addProperty("enchantment", "minecraft:silk_touch");
        enchantment.add("levels", levels);
        JsonArray enchantments = new JsonArray();
        enchantments.add(enchantment);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    };

    protected final Set<Item> explosionResistant;
    protected final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * enabledFeatures is ignored here, while the real class keeps it and skips blocks that those
     * features do not enable.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
    }

    /** generate(): the subclass adds its tables */
    protected abstract void m_245660_();

    /** Forge: the blocks that must each have a table. */
    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.f_256975_;
    }

    /** Stand-in for Block.getLootTable(): <ns>:blocks/<path>. */
    protected static ResourceLocation lootTableId(Block block) {
        // This always gives the block's registry id with a blocks/ prefix, while the real
        // Block.getLootTable can be the empty table or another block's table, as set in the
        // block's properties.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        Set<ResourceLocation> seen = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // This differs from the real class: a block with no table hands on a null builder
            // instead of throwing, blocks with the empty table are not skipped, and tables left in
            // map afterward raise no error.
            ResourceLocation id = lootTableId(block);
            if (seen.add(id)) {
                output.accept(id, map.remove(id));
            }
        }
    }

    /** applyExplosionDecay(item, builder) */
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        return !explosionResistant.contains(item.m_5456_()) ? builder.m_79078_(ApplyExplosionDecay.m_80037_()) : builder.m_5577_();
    }

    /** applyExplosionCondition(item, builder) */
    protected <T extends ConditionUserBuilder<T>> T m_247733_(ItemLike item, ConditionUserBuilder<T> builder) {
        return !explosionResistant.contains(item.m_5456_()) ? builder.m_79080_(ExplosionCondition.m_81661_()) : builder.m_5577_();
    }

    /** createSingleItemTable(item) */
    public LootTable.Builder m_246047_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(m_247733_(item,
                LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(item))));
    }

    /** createSelfDropDispatchTable(block, condition, alternative) */
    protected static LootTable.Builder m_245170_(Block block, LootItemCondition.Builder condition, LootPoolEntryContainer.Builder<?> alternative) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(block).m_79080_(condition).m_7170_(alternative)));
    }

    /** createSilkTouchDispatchTable(block, alternative) */
    protected static LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> alternative) {
        return m_245170_(block, f_243678_, alternative);
    }

    /** createOreDrop(block, item) */
    protected LootTable.Builder m_246109_(Block block, Item item) {
        return m_247502_(block, m_246108_(block, LootItem.m_79579_(item).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    /** dropSelf(block) */
    protected void m_245724_(Block block) {
        m_246125_(block, block);
    }

    /** dropOther(block, drop) */
    public void m_246125_(Block block, ItemLike drop) {
        m_247577_(block, m_246047_(drop));
    }

    /** add(block, factory) */
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        m_247577_(block, factory.apply(block));
    }

    /** add(block, table) */
    protected void m_247577_(Block block, LootTable.Builder table) {
        map.put(lootTableId(block), table);
    }
}
