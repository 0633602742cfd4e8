/*
 * Wraps the chunk lookup inside Level.getBlockState. When the debug chunkQuery option is on and
 * the level is a ServerLevel whose chunk ChunkLoadHelper reports as not loaded, it logs a warning
 * with a stack trace. The wrapped call always runs with the same arguments, so the returned block
 * state is unchanged.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = Level.class, priority = 1500)
abstract class ServerChunkCacheMixin {
    @SuppressWarnings("UnresolvedMixinReference")
    @WrapOperation(
            method = "getBlockState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;getChunk(II)Lnet/minecraft/world/level/chunk/LevelChunk;"
            )
    )
    private LevelChunk whoCalledForAChunkOutsideTheLoadedArea(Level instance, int chunkX, int chunkZ, Operation<LevelChunk> original, BlockPos pos) {
        if (!JalriLorConfig.get().debug.chunkQuery) return original.call(instance, chunkX, chunkZ);

        if (instance instanceof ServerLevel level && !ChunkLoadHelper.isChunkLoaded(level, chunkX, chunkZ)) {
            // The exception is never thrown; passed last, it makes the logger print its stack
            // trace, showing the caller.
            JalriLor.LOGGER.warn("Chunk {} {} was queried outside the loaded area from block {}", chunkX, chunkZ, pos.m_123344_(), new Exception());
        }
        return original.call(instance, chunkX, chunkZ);
    }
}
