// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ChunkGenerator {
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    public BiomeSource m_62218_() {
        return f_62137_;
    }

    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structureManager, MobCategory category, BlockPos pos) {
        // Ignores structureManager and pos; Minecraft first uses spawn overrides from structures
        // at pos and only then falls back to the biome's list.
        return biome.m_203334_().m_47518_().m_151798_(category);
    }
}
