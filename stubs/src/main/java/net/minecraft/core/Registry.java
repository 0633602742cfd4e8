// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    ResourceLocation m_7981_(T value);

    T m_7745_(ResourceLocation name);

    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);

    static <T> T m_122961_(Registry<? super T> registry, String name, T value) {
        return m_122965_(registry, ResourceLocation.parse(name), value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T m_122965_(Registry<? super T> registry, ResourceLocation name, T value) {
        ((MappedRegistry) registry).m_255290_(ResourceKey.m_135785_((ResourceKey) registry.m_123023_(), name), value, Lifecycle.stable());
        return value;
    }
}
