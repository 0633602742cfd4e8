// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    public static final MobSpawnSettings f_48326_ = new MobSpawnSettings(Map.of());
    private final Map<MobCategory, WeightedRandomList<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, WeightedRandomList<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedRandomList<SpawnerData> m_151798_(MobCategory category) {
        return spawners.getOrDefault(category, WeightedRandomList.m_146328_(List.of()));
    }

    public static class SpawnerData {
        public final EntityType<?> f_48404_;
        public final int f_48405_;
        public final int f_48406_;

        /**
         * The weight is dropped here, while Minecraft keeps it on the entry for weighted picks.
         */
        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.f_48404_ = type;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }
    }
}
