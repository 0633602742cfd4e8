// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<E> items) {
        this.items = List.copyOf(items);
    }

    public static <E> WeightedRandomList<E> m_146328_(List<E> items) {
        return new WeightedRandomList<>(items);
    }

    public List<E> m_146338_() {
        return items;
    }

    public Optional<E> m_216829_(RandomSource random) {
        // Picks uniformly, ignoring weights, unlike Minecraft's weighted pick.
        return items.isEmpty() ? Optional.empty() : Optional.of(items.get(random.m_188503_(items.size())));
    }
}
