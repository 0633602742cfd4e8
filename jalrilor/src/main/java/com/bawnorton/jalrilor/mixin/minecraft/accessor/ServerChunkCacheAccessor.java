/*
 * Gives other code access to private parts of ServerChunkCache. An invoker calls
 * getChunkFutureMainThread with chunk coordinates, a target status and a require flag, returning a
 * future of either the chunk or a loading failure, and a getter returns its distanceManager field.
 */
package com.bawnorton.jalrilor.mixin.minecraft.accessor;

import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ServerChunkCache.class)
public interface ServerChunkCacheAccessor {
    @Invoker("getChunkFutureMainThread")
    CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> jalrilor$getChunkFutureMainThread(int chunkX, int chunkZ, ChunkStatus chunkStatus, boolean require);

    @Accessor("distanceManager")
    DistanceManager jalrilor$getDistanceManager();
}
