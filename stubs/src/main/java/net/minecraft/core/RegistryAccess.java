// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // A key with no registry gets a new empty one here, unlike Minecraft, which throws.
        return (Registry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey) k, Lifecycle.stable()));
    }
}
