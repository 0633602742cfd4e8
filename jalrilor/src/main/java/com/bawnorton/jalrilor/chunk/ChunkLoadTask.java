package com.bawnorton.jalrilor.chunk;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

/**
 * Deferred work attached to a chunk, stored until that chunk is loaded, and serialised through its
 * type's codec.
 */
public interface ChunkLoadTask {
    /**
     * Whether the task should run for the given chunk.
     * To be run before {@link ChunkLoadTask#onChunkLoaded(ServerLevel, ChunkPos)}
     *
     * @param level The level in which the chunk is being loaded
     * @param chunkPos The position of the chunk
     * @return Whether the task should run and {@link ChunkLoadTask#onChunkLoaded(ServerLevel, ChunkPos)} should be called
     */
    default boolean shouldRun(ServerLevel level, ChunkPos chunkPos) {
        // When false, the task is kept and offered again later.
        return true;
    }

    /**
     * Called when the chunk that this task was registered in is loaded.
     *
     * @param level The level in which the chunk is being loaded
     * @param chunkPos The position of the chunk that this task was registered in
     */
    void onChunkLoaded(ServerLevel level, ChunkPos chunkPos);

    /**
     * @return A value which identifies this task and can be used to construct an instance of it
     */
    ChunkLoadTaskType<?> getType();
}
