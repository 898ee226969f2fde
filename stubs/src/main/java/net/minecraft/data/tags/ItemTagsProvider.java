// Stand-in for Minecraft 1.20.1: not the real library; item tags, with block tags copied over after addTags.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagLookup<Block>> blockTags;
    private final Map<TagKey<Block>, TagKey<Item>> tagsToCopy = new LinkedHashMap<>();

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagLookup<Block>> blockTags, String modId,
                            @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.f_256913_, lookupProvider, BuiltInRegistries.f_257033_::m_7981_, modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    @Override
    protected void afterTagsAdded() {
        TagLookup<Block> lookup = blockTags.join();
        tagsToCopy.forEach((blockTag, itemTag) -> {
            Entries source = lookup.apply(blockTag)
                    .orElseThrow(() -> new IllegalStateException("Missing block tag " + blockTag.m_203868_()));
            m_236451_(itemTag).copyFrom(source);
        });
    }
}
