// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    static <T> Holder<T> m_205709_(T value) {
        return new Reference<>(value);
    }

    class Reference<T> implements Holder<T> {
        private final T value;
        private Set<TagKey<T>> tags = Set.of();

        Reference(T value) {
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }

        void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }
    }
}
