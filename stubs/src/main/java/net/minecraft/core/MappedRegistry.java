// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;
import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final BiMap<ResourceLocation, T> entries = Maps.synchronizedBiMap(HashBiMap.create());
    private final Map<T, Holder.Reference<T>> holders = new ConcurrentHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new ConcurrentHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        // The lifecycle argument is ignored here and not stored.
        this.key = key;
    }

    public T m_255290_(ResourceKey<T> key, T value, Lifecycle lifecycle) {
        // Only duplicate keys are rejected. This stub has no frozen state, so registering late
        // still succeeds, while Minecraft's frozen registry throws.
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

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        T value = m_7745_(key.m_135782_());
        if (value == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return holders.computeIfAbsent(value, Holder.Reference::new);
    }

    @Override
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public void m_203652_(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        tags.clear();
        tagMap.forEach((tag, contents) -> tags.put(tag, new HolderSet.Named<>(List.copyOf(contents))));
        holders.values().forEach(holder -> holder.bindTags(tagMap.keySet().stream().filter(tag -> tagMap.get(tag).contains(holder)).toList()));
    }
}
