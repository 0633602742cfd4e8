// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerChunkCache {
    private final ServerLevel level;
    private final DistanceManager distanceManager = new DistanceManager(10);
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public DimensionDataStorage m_8483_() {
        return dataStorage;
    }

    private CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> getChunkFutureMainThread(int x, int z, ChunkStatus status, boolean require) {
        return level.isChunkLoaded(x, z) ? CompletableFuture.completedFuture(Either.left(level.getChunk(x, z))) : new CompletableFuture<>();
    }
}
