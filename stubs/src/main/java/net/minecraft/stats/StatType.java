// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatType<T> {
    private final Map<T, Stat<T>> map = new ConcurrentHashMap<>();

    public Stat<T> m_12902_(T value) {
        return map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
