// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.biome.BiomeSource;

public class ChunkGenerator {
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    public BiomeSource m_62218_() {
        return f_62137_;
    }
}
