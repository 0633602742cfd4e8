// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface WorldGenLevel extends ServerLevelAccessor {
    ChunkAccess m_46865_(BlockPos pos);
}
