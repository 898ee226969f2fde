// Stand-in for Minecraft 1.20.1: not the real library; keeps a list of holders, direct or named by a tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    Stream<Holder<T>> m_203614_();

    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    class Direct<T> implements HolderSet<T> {
        protected final List<Holder<T>> contents;
        public Direct(List<Holder<T>> contents) { this.contents = contents; }
        @Override public Stream<Holder<T>> m_203614_() { return contents.stream(); }
    }

    /** Members are read from the tag's data files when asked. */
    class Named<T> implements HolderSet<T> {
        private final Registry<T> registry;
        private final TagKey<T> key;
        public Named(Registry<T> registry, TagKey<T> key) { this.registry = registry; this.key = key; }
        public TagKey<T> m_205839_() { return key; }
        private List<Holder<T>> contents() {
            List<Holder<T>> out = new ArrayList<>();
            for (var id : key.ids()) out.add(registry.m_246971_(net.minecraft.resources.ResourceKey.m_135785_(registry.m_123023_(), id)));
            return out;
        }
        @Override public Stream<Holder<T>> m_203614_() { return contents().stream(); }
    }
}
