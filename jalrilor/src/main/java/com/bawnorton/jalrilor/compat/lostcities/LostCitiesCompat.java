/*
 * Routes Lost Cities hooks to per-dimension helpers and tracks one world-creation progress object.
 * A BlockEntityRebuilder and a ChunkProtector are created lazily per dimension key and receive the
 * level and chunk lifecycle calls and ticks. Highway planning futures for the service tied to the
 * current progress are observed, so finished hubs and route segments are reported to it.
 * createSpawnSearch narrows a spawn predicate to chunks in large residential suburb areas and
 * feeds each sampled biome result to the progress.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import com.bawnorton.jalrilor.JalriLor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import mcjty.lostcities.config.HighwayGenerationMode;
import mcjty.lostcities.varia.ChunkCoord;
import mcjty.lostcities.worldgen.IDimensionInfo;
import mcjty.lostcities.worldgen.highway.HighwayHub;
import mcjty.lostcities.worldgen.highway.HighwayRoute;
import mcjty.lostcities.worldgen.highway.HighwaySegment;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class LostCitiesCompat {
    private static final TagKey<Biome> SUBURB_RESIDENTIAL = TagKey.m_203882_(Registries.f_256952_, JalriLor.dcRl("suburb_residential"));
    private final Map<ResourceKey<Level>, BlockEntityRebuilder> blockEntityRebuilders = new HashMap<>();
    private final Map<ResourceKey<Level>, ChunkProtector> chunkProtectors = new HashMap<>();
    /**
     * Volatile, and read once into a local by each method, so a concurrent clearWorldCreation
     * cannot swap it out mid-call.
     */
    private volatile WorldCreationProgress worldCreation;

    public WorldCreationProgress beginWorldCreation(Level world, IDimensionInfo provider) {
        // Returns null, without touching the current progress, for a non-server level or when
        // either server-side check holds.
        if (!(world instanceof ServerLevel level) || level.m_7654_().m_6982_() || level.m_7654_().m_129910_().m_5996_().m_6535_()) return null;
        clearWorldCreation();
        // In LEGACY highway mode the progress is tied to a null service.
        Object service = provider.getHighwayGenerationMode() == HighwayGenerationMode.LEGACY ? null : provider.getHighwayPlanningService();
        return worldCreation = new WorldCreationProgress(service);
    }

    public WorldCreationProgress getWorldCreation() {
        return worldCreation;
    }

    public void clearWorldCreation() {
        WorldCreationProgress progress = worldCreation;
        // The field is cleared before close, so callers reading it stop seeing a progress that is
        // being closed.
        worldCreation = null;
        if (progress != null) progress.close();
    }

    public WorldCreationProgress highwayProgress(Object service) {
        WorldCreationProgress progress = worldCreation;
        return progress != null && progress.belongsTo(service) ? progress : null;
    }

    public void observeHub(Object service, CompletableFuture<Optional<HighwayHub>> future) {
        WorldCreationProgress progress = highwayProgress(service);
        // No callback is attached unless the progress belongs to this service and observe accepts
        // the future.
        if (progress == null || !progress.observe(future)) return;
        // thenAccept runs on the thread that completes the future, or right away if the future is
        // already done. An empty result reports nothing.
        future.thenAccept(result -> result.ifPresent(hub -> progress.hub(hub.chunkX(), hub.chunkZ())));
    }

    public void observeRoutes(Object service, CompletableFuture<List<HighwayRoute>> future) {
        WorldCreationProgress progress = highwayProgress(service);
        if (progress == null || !progress.observe(future)) return;
        future.thenAccept(routes -> {
            for (HighwayRoute route : routes) {
                for (HighwaySegment segment : route.segments()) progress.route(segment.startX(), segment.startZ(), segment.endX(), segment.endZ());
            }
        });
    }

    public SpawnSearch createSpawnSearch(Level world, Predicate<ChunkCoord> original) {
        if (!(world instanceof ServerLevel level)) return new SpawnSearch(original, null);
        // noSuburbs is true when the tag is absent or holds no biomes; in that case the original
        // predicate is used unchanged.
        boolean noSuburbs = level.m_9598_()
                .m_175515_(Registries.f_256952_)
                .m_203431_(SUBURB_RESIDENTIAL)
                .filter(biomes -> biomes.m_203632_() > 0)
                .isEmpty();
        if (noSuburbs) return new SpawnSearch(original, null);

        BiomeSource source = level.m_7726_().m_8481_().m_62218_();
        Climate.Sampler sampler = level.m_7726_().m_214994_().m_224579_();
        // The progress present now is captured, so biome reports keep going to it even after
        // worldCreation changes.
        WorldCreationProgress progress = this.worldCreation;
        SpawnBiomeAreaFilter filter = new SpawnBiomeAreaFilter(chunk -> {
            // Each chunk is sampled once at a fixed height of 32. For chunk x 3, the sample x is
            // (3 << 2) + 2 = 14: four units per chunk plus an offset of 2.
            boolean residential = source.m_203407_((chunk.x() << 2) + 2, 32, (chunk.z() << 2) + 2, sampler)
                    .m_203656_(SUBURB_RESIDENTIAL);
            if (progress != null) progress.biome(chunk.x(), chunk.z(), residential);
            return residential;
        });
        // The area filter runs first and && short-circuits, so the original test only sees chunks
        // in an accepted area.
        return new SpawnSearch(coord -> filter.test(coord.chunkX(), coord.chunkZ()) && original.test(coord), filter);
    }

    /**
     * areaFilter is null whenever the predicate is the original one.
     */
    public record SpawnSearch(Predicate<ChunkCoord> predicate, SpawnBiomeAreaFilter areaFilter) {}

    public void ensureBlockLoadsCorrectly(ResourceKey<Level> dimension, BlockPos pos) {
        getBlockEntityRebuilder(dimension).markForRebuild(pos);
    }

    public ChunkProtector getChunkProtector(ResourceKey<Level> dimension) {
        return chunkProtectors.computeIfAbsent(dimension, k -> new ChunkProtector());
    }

    private BlockEntityRebuilder getBlockEntityRebuilder(ResourceKey<Level> dimension) {
        return blockEntityRebuilders.computeIfAbsent(dimension, k -> new BlockEntityRebuilder());
    }

    public void tick(ServerLevel level) {
        getBlockEntityRebuilder(level.m_46472_()).tick(level);
    }

    public void levelLoaded(ServerLevel level) {
        getBlockEntityRebuilder(level.m_46472_()).levelLoaded(level);
        getChunkProtector(level.m_46472_()).levelLoaded(level);
    }

    public void levelUnloaded(ServerLevel level) {
        getBlockEntityRebuilder(level.m_46472_()).levelUnloaded();
        getChunkProtector(level.m_46472_()).levelUnloaded();
    }

    public void chunkLoaded(ServerLevel level, ChunkPos chunkPos) {
        getBlockEntityRebuilder(level.m_46472_()).chunkLoaded(level, chunkPos);
    }

    public void chunkUnloaded(ServerLevel level, ChunkPos pos) {
        getBlockEntityRebuilder(level.m_46472_()).chunkUnloaded(pos);
    }
}
