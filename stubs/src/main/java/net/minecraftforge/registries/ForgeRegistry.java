// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.registries;

import java.util.Set;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's ForgeRegistry, this one is itself a vanilla MappedRegistry, so its values live in
 * that single map.
 */
public class ForgeRegistry<V> extends MappedRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        super(key, Lifecycle.stable());
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        m_255290_(ResourceKey.m_135785_(this.key, key), value, Lifecycle.stable());
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return m_7745_(key) != null;
    }

    @Override
    public V getValue(ResourceLocation key) {
        return m_7745_(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return m_6566_();
    }

    @Override
    public ResourceLocation getKey(V value) {
        return m_7981_(value);
    }
}
