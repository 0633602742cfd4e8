/*
 * Defers hooking one position into Create's rotation propagation until the chunks around it are
 * ready. shouldRun ignores the chunk position it is given and judges readiness from pos alone.
 * onChunkLoaded then acts on whatever is at pos at that moment. The codec maps the task to and
 * from a bare BlockPos, so nothing else is stored with it.
 */
package com.bawnorton.jalrilor.chunk;

import com.mojang.serialization.Codec;
import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

/**
 * Hands the kinetic block entity at pos to Create's rotation propagation, once every chunk it
 * touches is loaded.
 */
public record RotationPropagationChunkLoadTask(BlockPos pos) implements ChunkLoadTask {
    public static final Codec<RotationPropagationChunkLoadTask> CODEC = BlockPos.f_121852_.xmap(RotationPropagationChunkLoadTask::new, RotationPropagationChunkLoadTask::pos);

    @Override
    public boolean shouldRun(ServerLevel level, ChunkPos chunkPos) {
        return ChunkLoadHelper.isChunkContainingBlockAndTouchingLoaded(level, pos.m_123341_(), pos.m_123343_());
    }

    @Override
    public void onChunkLoaded(ServerLevel level, ChunkPos chunkPos) {
        // The block entity is looked up again when the task runs, not held from registration. If
        // the position no longer holds a kinetic block entity, or holds none, the task does
        // nothing.
        if (level.m_7702_(pos) instanceof KineticBlockEntity kineticBlockEntity) {
            RotationPropagator.handleAdded(level, pos, kineticBlockEntity);
        }
    }

    @Override
    public ChunkLoadTaskType<?> getType() {
        return ChunkLoadTaskTypes.ROTATION_PROPAGATION;
    }
}
