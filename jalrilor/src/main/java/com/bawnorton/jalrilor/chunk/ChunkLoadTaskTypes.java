/*
 * Registers the two built-in task types when the class loads, and calling init forces that load.
 * It must run before tasks are saved or read, because entries whose type is not registered are
 * dropped on write and skipped on read.
 */
package com.bawnorton.jalrilor.chunk;

import net.minecraft.core.Registry;

public class ChunkLoadTaskTypes {
    public static final ChunkLoadTaskType<UpdateShapeChunkLoadTask> UPDATE_SHAPE = register("update_shape", new ChunkLoadTaskType<>(UpdateShapeChunkLoadTask.CODEC));
    public static final ChunkLoadTaskType<RotationPropagationChunkLoadTask> ROTATION_PROPAGATION = register("rotation_propagation", new ChunkLoadTaskType<>(RotationPropagationChunkLoadTask.CODEC));

    // Forces class loading so the static registrations run
    public static void init() {

    }

    private static <T extends ChunkLoadTask> ChunkLoadTaskType<T> register(String id, ChunkLoadTaskType<T> type) {
        return Registry.m_122961_(ChunkLoadTaskType.REGISTRY, id, type);
    }
}
