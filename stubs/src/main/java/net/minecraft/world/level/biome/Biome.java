// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.biome;

public class Biome {
    private final MobSpawnSettings mobSettings;

    public Biome() {
        this(MobSpawnSettings.f_48326_);
    }

    public Biome(MobSpawnSettings mobSettings) {
        this.mobSettings = mobSettings;
    }

    public MobSpawnSettings m_47518_() {
        return mobSettings;
    }
}
