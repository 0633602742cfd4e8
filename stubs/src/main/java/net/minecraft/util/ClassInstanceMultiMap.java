// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassInstanceMultiMap<T> {
    private final Class<T> baseClass;
    private final List<T> allInstances = new ArrayList<>();

    public ClassInstanceMultiMap(Class<T> baseClass) {
        this.baseClass = baseClass;
    }

    public boolean add(T value) {
        return allInstances.add(value);
    }

    public <S> Collection<S> find(Class<S> type) {
        if (!baseClass.isAssignableFrom(type)) throw new IllegalArgumentException("Don't know how to search for " + type);
        // Filters all entries on each call; Minecraft keeps cached per-class lists.
        return allInstances.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
