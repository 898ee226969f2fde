// Stand-in for Minecraft 1.20.1: not the real library; keeps a list of holders, direct or named by a tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> m_203614_();
    int m_203632_();
    Holder<T> m_203662_(int i);
    boolean m_203333_(Holder<T> holder);

    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    class Direct<T> implements HolderSet<T> {
        protected final List<Holder<T>> contents;
        public Direct(List<Holder<T>> contents) { this.contents = contents; }
        @Override public Stream<Holder<T>> m_203614_() { return contents.stream(); }
        @Override public int m_203632_() { return contents.size(); }
        @Override public Holder<T> m_203662_(int i) { return contents.get(i); }
        @Override public boolean m_203333_(Holder<T> h) { return contents.contains(h); }
        @Override public Iterator<Holder<T>> iterator() { return contents.iterator(); }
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
        @Override public int m_203632_() { return contents().size(); }
        @Override public Holder<T> m_203662_(int i) { return contents().get(i); }
        @Override public boolean m_203333_(Holder<T> h) { return h.m_203656_(key); }
        @Override public Iterator<Holder<T>> iterator() { return contents().iterator(); }
    }
}
