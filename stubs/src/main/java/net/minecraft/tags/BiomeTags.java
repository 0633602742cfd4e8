// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    /**
     * Not interned here, unlike Minecraft's create.
     */
    public static final TagKey<Biome> f_215811_ = TagKey.m_203882_(Registries.f_256952_, ResourceLocation.parse("reduce_water_ambient_spawns"));
}
