/*
 * Recomputes the block state at pos from its neighbours once the chunks around it are loaded, and
 * writes the result back. Readiness depends only on pos, never on the chunk position the caller
 * passes. The codec keeps just the BlockPos, so two tasks for one position are equal records.
 */
package com.bawnorton.jalrilor.chunk;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;

/**
 * Recomputes the shape of the block at pos against its neighbours, once every chunk it touches is
 * loaded.
 */
public record UpdateShapeChunkLoadTask(BlockPos pos) implements ChunkLoadTask {
    public static final Codec<UpdateShapeChunkLoadTask> CODEC = BlockPos.f_121852_.xmap(UpdateShapeChunkLoadTask::new, UpdateShapeChunkLoadTask::pos);

    @Override
    public boolean shouldRun(ServerLevel level, ChunkPos chunkPos) {
        return ChunkLoadHelper.isChunkContainingBlockAndTouchingLoaded(level, pos.m_123341_(), pos.m_123343_());
    }

    @Override
    public void onChunkLoaded(ServerLevel level, ChunkPos chunkPos) {
        // The current state is read, passed through Block's static neighbour update and written
        // back with flags 3. The test's ShapeBlock counts six neighbour checks for each run.
        level.m_7731_(pos, Block.m_49931_(level.m_8055_(pos), level, pos), 3);
    }

    @Override
    public ChunkLoadTaskType<?> getType() {
        return ChunkLoadTaskTypes.UPDATE_SHAPE;
    }
}
