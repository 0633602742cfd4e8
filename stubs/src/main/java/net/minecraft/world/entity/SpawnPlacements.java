// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    public static Type m_21752_(EntityType<?> type) {
        return Type.NO_RESTRICTIONS;
    }

    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Always true; Minecraft runs the type's registered spawn predicate.
        return true;
    }

    public enum Type {
        NO_RESTRICTIONS
    }
}
