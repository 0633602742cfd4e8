// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_144255_ = ResourceLocation.parse("play_time");
}
