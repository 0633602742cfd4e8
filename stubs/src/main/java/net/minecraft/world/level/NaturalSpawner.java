// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.chunk.ChunkAccess;

public final class NaturalSpawner {
    /**
     * Nothing is spawned and neither callback runs, while Minecraft tries group spawns around the
     * position.
     */
    public static void m_47038_(MobCategory category, ServerLevel level, ChunkAccess chunk, BlockPos pos, SpawnPredicate filter, AfterSpawnCallback callback) {
    }

    private static boolean m_47024_(ServerLevel level, ChunkAccess chunk, BlockPos.MutableBlockPos pos, double distance) {
        return distance > 576.0;
    }

    private static Mob m_46988_(ServerLevel level, EntityType<?> type) {
        return type.m_20615_(level) instanceof Mob mob ? mob : null;
    }

    private static boolean m_46991_(ServerLevel level, Mob mob, double distance) {
        return true;
    }

    public static boolean m_47051_(SpawnPlacements.Type type, LevelReader level, BlockPos pos, EntityType<?> entityType) {
        // Only NO_RESTRICTIONS passes here; for the other types Minecraft checks the blocks.
        return type == SpawnPlacements.Type.NO_RESTRICTIONS;
    }

    @FunctionalInterface
    public interface SpawnPredicate {
        boolean m_47106_(EntityType<?> type, BlockPos pos, ChunkAccess chunk);
    }

    @FunctionalInterface
    public interface AfterSpawnCallback {
        void m_47100_(Mob mob, ChunkAccess chunk);
    }
}
