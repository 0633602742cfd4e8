// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {
    int m_203632_();

    class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Named(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public int m_203632_() {
            return contents.size();
        }
    }
}
