/*
 * Reports whether chunks are loaded by asking the chunk cache, through an accessor, for the
 * chunk's future. It returns true only if that future has already completed with a chunk rather
 * than a failure. The block-based variants first convert block coordinates to chunk coordinates,
 * and one of them also requires the neighbouring chunk across any edge the block touches.
 */
package com.bawnorton.jalrilor.chunk;

import com.bawnorton.jalrilor.mixin.minecraft.accessor.ServerChunkCacheAccessor;
import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public final class ChunkLoadHelper {
    public static boolean isChunkContainingBlockLoaded(ServerLevel level, int blockX, int blockZ) {
        int x = SectionPos.m_123171_(blockX);
        int z = SectionPos.m_123171_(blockZ);
        return isChunkLoaded(level, x, z);
    }

    public static boolean isChunkLoaded(ServerLevel level, int chunkX, int chunkZ) {
        ServerChunkCache chunkSource = level.m_7726_();
        CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> chunkFuture = ((ServerChunkCacheAccessor) chunkSource).jalrilor$getChunkFutureMainThread(chunkX, chunkZ, ChunkStatus.f_62326_, false);
        // A future that is still pending counts as not loaded, so this check never waits.
        if (!chunkFuture.isDone()) {
            return false;
        }
        // The future is done, so getNow does not block
        Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure> either = chunkFuture.getNow(null);
        return either != null && either.left().isPresent();
    }

    public static boolean isChunkContainingBlockAndTouchingLoaded(ServerLevel level, int blockX, int blockZ) {
        int chunkX = SectionPos.m_123171_(blockX);
        int chunkZ = SectionPos.m_123171_(blockZ);

        if (!isChunkLoaded(level, chunkX, chunkZ)) return false;

        // & 15 keeps the in-chunk position between 0 and 15 even for negative coordinates; block
        // -1 gives 15.
        int relX = blockX & 15;
        int relZ = blockZ & 15;

        // Only an edge block needs the neighbour on that side. A corner block (relX 0, relZ 15)
        // checks the chunks at x-1 and z+1, but never the diagonal one.
        if (relX == 0) {
            if (!isChunkLoaded(level, chunkX - 1, chunkZ)) return false;
        } else if (relX == 15) {
            if (!isChunkLoaded(level, chunkX + 1, chunkZ)) return false;
        }

        if (relZ == 0) {
            return isChunkLoaded(level, chunkX, chunkZ - 1);
        } else if (relZ == 15) {
            return isChunkLoaded(level, chunkX, chunkZ + 1);
        }

        return true;
    }
}
