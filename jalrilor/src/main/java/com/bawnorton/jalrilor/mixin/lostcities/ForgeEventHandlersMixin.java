/*
 * Wraps the Lost Cities spawn search so that each candidate chunk and the final result are
 * reported to the world-creation progress tracker. After the original search returns, the spawn
 * may be moved to a chunk nearer the centre of the area filter. The compat's progress is cleared
 * whenever the search throws, and also when the server starts or stops. Cached spawn positions are
 * dropped on server start and stop, and after a player's first join, so that each of those cases
 * searches again.
 */
package com.bawnorton.jalrilor.mixin.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.chunk.Chunk;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.compat.lostcities.WorldCreationProgress;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.Map;
import java.util.function.Predicate;

import mcjty.lostcities.setup.ForgeEventHandlers;
import mcjty.lostcities.varia.ChunkCoord;
import mcjty.lostcities.worldgen.IDimensionInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("lostcities")
@Mixin(value = ForgeEventHandlers.class, remap = false)
abstract class ForgeEventHandlersMixin {
    /**
     * Cached spawn position for each dimension. It is cleared or trimmed below so that a stale
     * position is not reused.
     */
    @Shadow
    @Final
    private Map<ResourceKey<Level>, BlockPos> spawnPositions;

    @Shadow
    private BlockPos findSafeSpawnPointInChunk(Level world, IDimensionInfo provider, Predicate<BlockPos> isSuitable, Predicate<ChunkCoord> isSuitableChunk, int chunkX, int chunkZ) {
        throw new AssertionError();
    }

    @WrapMethod(method = "findSafeSpawnPoint")
    private BlockPos filterSmallSpawnAreas(Level world, IDimensionInfo provider, Predicate<BlockPos> isSuitable, Predicate<ChunkCoord> isSuitableChunk, Operation<BlockPos> original) {
        LostCitiesCompat compat = (LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow();
        // The progress may be null. Every use below checks it first, so the search still works
        // without progress tracking.
        WorldCreationProgress progress = compat.beginWorldCreation(world, provider);
        try {
            LostCitiesCompat.SpawnSearch search = compat.createSpawnSearch(world, isSuitableChunk);
            // Wraps the chunk predicate so that each chunk tested is reported as a candidate
            // before the search-specific predicate decides. It is used both by the original search
            // and by the re-centring search below.
            Predicate<ChunkCoord> tracked = coord -> {
                if (progress != null) {
                    progress.candidate(coord.chunkX(), coord.chunkZ());
                }
                return search.predicate().test(coord);
            };
            BlockPos spawn = original.call(world, provider, isSuitable, tracked);
            if (search.areaFilter() != null) {
                // Shifting right by 4 turns a block coordinate into a chunk coordinate, rounding
                // toward negative infinity. For example, x 37 gives chunk 2 and x -1 gives chunk
                // -1.
                int spawnChunkX = spawn.m_123341_() >> 4;
                int spawnChunkZ = spawn.m_123343_() >> 4;
                // Chunks come nearest the centre first. The walk stops at the chunk that already
                // holds the spawn, so the spawn only moves to a chunk closer to the centre.
                for (Chunk chunk : search.areaFilter().knownChunksNearestCentre(spawnChunkX, spawnChunkZ)) {
                    if (chunk.x() == spawnChunkX && chunk.z() == spawnChunkZ) break; // no better chunk found than the one the spawn is already in

                    BlockPos centered = findSafeSpawnPointInChunk(world, provider, isSuitable, tracked, chunk.x(), chunk.z());
                    // That chunk had no suitable spot, so the next nearest one is tried.
                    if (centered == null) continue;

                    spawn = centered;
                    break;
                }
            }
            if (progress != null) {
                progress.found(spawn.m_123341_() >> 4, spawn.m_123343_() >> 4);
            }
            return spawn;
        } catch (RuntimeException | Error e) {
            if (progress != null) {
                compat.clearWorldCreation();
            }
            throw e;
        }
    }

    /**
     * Runs after both server start and server stop. This way a new world never sees the previous
     * world's spawns or creation progress.
     */
    @Inject(method = {"onServerStopping", "onServerStarting"}, at = @At("TAIL"))
    private void clearSpawnPos(CallbackInfo ci) {
        spawnPositions.clear();
        JalriLor.getCompat().getLostCitiesCompat().ifPresent(LostCitiesCompat::clearWorldCreation);
    }

    /**
     * After a first join, the spawn for the player's current level is removed, so the next first
     * join searches again.
     */
    @Inject(method = "onPlayerFirstJoin", at = @At("TAIL"))
    private void alwaysRemoveSpawnPos(final PlayerEvent.PlayerLoggedInEvent event, CallbackInfo ci) {
        Entity entity = event.getEntity();
        if (entity instanceof ServerPlayer serverPlayer) {
            spawnPositions.remove(serverPlayer.m_284548_().m_46472_());
        }
    }
}
