// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;

public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final Map<BlockPos, CompoundTag> pendingBlockEntities = new HashMap<>();

    protected ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public LevelAccessor getWorldForge() {
        return null;
    }

    public void m_5604_(CompoundTag tag) {
        pendingBlockEntities.put(new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z")), tag);
    }

    public CompoundTag m_8049_(BlockPos pos) {
        return pendingBlockEntities.get(pos);
    }
}
