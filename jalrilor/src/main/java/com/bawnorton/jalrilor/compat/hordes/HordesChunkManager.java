/*
 * Keeps a per-dimension record of chunks it passed to m_8602_ with true, for the areas around an
 * active horde event's spawned mobs. updateForceLoading gathers each active event's wanted chunks,
 * releases recorded chunks no longer wanted and marks new ones. unloadHordeChunks releases one
 * event's chunks early, and clear forgets a dimension's record. Both update paths do nothing
 * unless the hordes forceLoad option is on.
 */
package com.bawnorton.jalrilor.compat.hordes;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin.hordes.accessor.HordeEventAccessor;
import com.bawnorton.jalrilor.mixin.minecraft.accessor.DistanceManagerAccessor;

import it.unimi.dsi.fastutil.longs.AbstractLongCollection;
import it.unimi.dsi.fastutil.longs.LongArraySet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;

public class HordesChunkManager {
    /**
     * Only chunks this class marked itself go here; chunks already in the level's m_8902_ set are
     * never recorded, so this class never releases them.
     */
    private final Map<ResourceKey<Level>, LongSet> forceLoadedChunks = new HashMap<>();

    public void updateForceLoading(ServerLevel level, Predicate<Player> playerFilter) {
        if(!JalriLorConfig.get().gameplay.hordes.forceLoad) {
            return;
        }
        // When m_46461_ holds, every recorded chunk in this dimension gets m_8602_ with false, the
        // record is emptied and nothing new is gathered.
        if (level.m_46461_()) {
            LongSet dimChunks = forceLoadedChunks.get(level.m_46472_());
            if (dimChunks != null) {
                dimChunks.forEach(chunkPos -> {
                    int chunkX = ChunkPos.m_45592_(chunkPos);
                    int chunkZ = ChunkPos.m_45602_(chunkPos);
                    level.m_8602_(chunkX, chunkZ, false);
                });
                dimChunks.clear();
            }
            return;
        }
        // Only players passing playerFilter and their active events count; chunks wanted by
        // several players or mobs merge into one set.
        LongSet toLoadChunks = level.m_8795_(playerFilter).stream()
                .map(player -> {
                    HordeSavedData data = level.m_7726_().m_8483_().m_164861_(nbt -> {
                        HordeSavedData loaded = HordeSavedData.getCleanData(level);
                        loaded.load(nbt);
                        return loaded;
                    }, () -> HordeSavedData.getCleanData(level), "hordes");
                    HordeEvent hordeEvent = data.getEvent(player);
                    return hordeEvent.isActive() ? hordeEvent : null;
                })
                .filter(Objects::nonNull)
                .flatMapToLong(hordeEvent -> getExpectedChunksForHordeEvent(level, hordeEvent).longStream())
                .collect(LongArraySet::new, LongArraySet::add, AbstractLongCollection::addAll);

        LongSet dimChunks = forceLoadedChunks.computeIfAbsent(level.m_46472_(), k -> new LongArraySet());
        // Recorded chunks no longer wanted are released and dropped before new ones are added.
        dimChunks.removeIf(chunkPos -> {
            if (toLoadChunks.contains(chunkPos)) {
                return false;
            }
            int chunkX = ChunkPos.m_45592_(chunkPos);
            int chunkZ = ChunkPos.m_45602_(chunkPos);
            level.m_8602_(chunkX, chunkZ, false);
            return true;
        });

        LongSet preForceLoadedChunks = level.m_8902_();
        for (long chunkPos : toLoadChunks) {
            // Recorded chunks are not marked twice, and chunks already in m_8902_ are left alone
            // and unrecorded.
            if (!dimChunks.contains(chunkPos) && !preForceLoadedChunks.contains(chunkPos)) {
                int chunkX = ChunkPos.m_45592_(chunkPos);
                int chunkZ = ChunkPos.m_45602_(chunkPos);
                level.m_8602_(chunkX, chunkZ, true);
                dimChunks.add(chunkPos);
            }
        }
    }

    /**
     * Releases only chunks both recorded and in the event's expected area, recomputed from the
     * mobs' current positions and nearby players, so other recorded chunks wait for the next
     * updateForceLoading.
     */
    public void unloadHordeChunks(ServerLevel level, HordeEvent event) {
        if(!JalriLorConfig.get().gameplay.hordes.forceLoad) {
            return;
        }
        LongSet toUnload = getExpectedChunksForHordeEvent(level, event);
        LongSet dimChunks = forceLoadedChunks.get(level.m_46472_());
        if (dimChunks == null) {
            return;
        }
        for (long chunkPos : toUnload) {
            if (dimChunks.contains(chunkPos)) {
                int chunkX = ChunkPos.m_45592_(chunkPos);
                int chunkZ = ChunkPos.m_45602_(chunkPos);
                level.m_8602_(chunkX, chunkZ, false);
                dimChunks.remove(chunkPos);
            }
        }
    }

    /**
     * Each mob with a player within m_45924_ range, SectionPos.m_123223_ of simulation distance
     * plus entityLoadDistance, adds the 3×3 square around its chunk: chunk (4, -2) adds x 3 to 5,
     * z -3 to -1.
     */
    private LongSet getExpectedChunksForHordeEvent(ServerLevel level, HordeEvent event) {
        LongSet toLoadChunks = new LongArraySet();
        Set<Mob> mobs = ((HordeEventAccessor) event).jalrilor$entitiesSpawned();
        for (Mob mob : mobs) {
            BlockPos blockPos = mob.m_20183_();
            int hordesEntityLoadDistance = JalriLorConfig.get().gameplay.hordes.entityLoadDistance;
            int simDist = ((DistanceManagerAccessor) level.m_7726_().f_8325_.m_143145_()).jalrilor$simulationDistance();
            int distance = SectionPos.m_123223_(simDist + hordesEntityLoadDistance);
            Player nearestPlayer = level.m_45924_(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), distance, false);
            if (nearestPlayer == null) {
                continue;
            }
            int chunkX = SectionPos.m_123171_(blockPos.m_123341_());
            int chunkZ = SectionPos.m_123171_(blockPos.m_123343_());
            for (int i = -1; i < 2; i++) {
                for (int j = -1; j < 2; j++) {
                    long chunkPos = ChunkPos.m_45589_(chunkX + i, chunkZ + j);
                    toLoadChunks.add(chunkPos);
                }
            }
        }
        return toLoadChunks;
    }

    /**
     * Drops the record without calling m_8602_, so chunks marked earlier are not released here.
     */
    public void clear(ResourceKey<Level> dimension) {
        forceLoadedChunks.remove(dimension);
    }
}
