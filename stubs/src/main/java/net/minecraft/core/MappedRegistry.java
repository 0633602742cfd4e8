// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import java.util.Set;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;
import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final BiMap<ResourceLocation, T> entries = Maps.synchronizedBiMap(HashBiMap.create());

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        this.key = key;
    }

    public T m_255290_(ResourceKey<T> key, T value, Lifecycle lifecycle) {
        if (entries.containsKey(key.m_135782_())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        entries.put(key.m_135782_(), value);
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    public Set<ResourceLocation> m_6566_() {
        return entries.keySet();
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return entries.inverse().get(value);
    }

    @Override
    public T m_7745_(ResourceLocation name) {
        return name == null ? null : entries.get(name);
    }
}
