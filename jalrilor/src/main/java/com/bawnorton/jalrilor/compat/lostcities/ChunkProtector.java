/*
 * Tracks, per dimension, which sections are protected, keyed by the long of their chunk column,
 * and which nearby chunks have finished decoration. onDecorationComplete records a finished chunk
 * only if some chunk in its 3x3 is protected. It then lifts protection from any protected chunk
 * whose full 3x3 is now recorded, and prunes recorded chunks that no longer border protection.
 * levelLoaded sets the per-dimension save file and loads it, deleting the file afterwards;
 * levelUnloaded writes the state back and empties both collections.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.extensions.minecraft.MinecraftServerExtension;

import it.unimi.dsi.fastutil.longs.Long2ObjectArrayMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.LongArraySet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Keeps sub-chunks protected until every chunk in the 3x3 area around them has finished decoration.
 */
public class ChunkProtector {
    /**
     * Wrapped for synchronized access. Each chunk's section set is synchronized too, and these
     * array-backed maps and sets look up by linear scan.
     */
    private final Long2ObjectMap<LongSet> protectedSubChunks = Long2ObjectMaps.synchronize(new Long2ObjectArrayMap<>());
    /**
     * Holds only chunks near some protected chunk, kept so that a neighbour's later completion can
     * be matched against them.
     */
    private final LongSet decorationComplete = LongSets.synchronize(new LongArraySet());
    private Path dataFile;

    public void markSubChunkAsProtected(SectionPos pos) {
        long chunkPos = ChunkPos.m_45589_(pos.m_123170_(), pos.m_123222_());
        long sectionPos = pos.m_123252_();
        protectedSubChunks.computeIfAbsent(chunkPos, l -> LongSets.synchronize(new LongArraySet())).add(sectionPos);
    }

    public boolean isSubChunkProtected(SectionPos pos) {
        long chunkPos = ChunkPos.m_45589_(pos.m_123170_(), pos.m_123222_());
        long sectionPos = pos.m_123252_();
        LongSet sections = protectedSubChunks.get(chunkPos);
        return sections != null && sections.contains(sectionPos);
    }

    public void onDecorationComplete(ChunkAccess chunk) {
        ChunkPos pos = chunk.m_7697_();
        // Chunks outside every protected chunk's 3x3 are never recorded, which keeps this set
        // small.
        if (!isNearProtectedChunk(pos)) return;
        long chunkPos = pos.m_45588_();
        decorationComplete.add(chunkPos);

        // check if neighbours have complete features, then we can clear protection
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                ChunkPos candidate = new ChunkPos(pos.f_45578_ + dx, pos.f_45579_ + dz);
                long candidateChunkPos = candidate.m_45588_();
                if (!protectedSubChunks.containsKey(candidateChunkPos) || !allNeighboursComplete(candidate)) continue;
                protectedSubChunks.remove(candidateChunkPos);
                // Pruning runs after the removal, so isNearProtectedChunk no longer counts the
                // cleared chunk.
                cleanupDecoration(candidate);
            }
        }
    }

    /**
     * @return whether the chunk is within 1 (an 8-way adjacent area) of a protected chunk
     */
    private boolean isNearProtectedChunk(ChunkPos pos) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (protectedSubChunks.containsKey(ChunkPos.m_45589_(pos.f_45578_ + dx, pos.f_45579_ + dz))) return true;
            }
        }
        return false;
    }

    /**
     * @return whether the 8 chunks around the given chunk are complete (including itself)
     */
    private boolean allNeighboursComplete(ChunkPos center) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (!decorationComplete.contains(ChunkPos.m_45589_(center.f_45578_ + dx, center.f_45579_ + dz))) return false;
            }
        }
        return true;
    }

    /**
     * Remove cached decoration chunks which are no longer near protected chunks
     */
    private void cleanupDecoration(ChunkPos cleared) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                ChunkPos candidate = new ChunkPos(cleared.f_45578_ + dx, cleared.f_45579_ + dz);
                long candidateChunkPos = candidate.m_45588_();
                // A chunk stays recorded while any chunk in its 3x3 is still protected, since that
                // protected chunk may yet need it.
                if (!decorationComplete.contains(candidateChunkPos) || isNearProtectedChunk(candidate)) continue;
                decorationComplete.remove(candidateChunkPos);
            }
        }
    }

    public void levelLoaded(ServerLevel level) {
        // Each dimension gets its own file under its own save path.
        dataFile = ((MinecraftServerExtension) level.m_7654_()).jalrilor$getDimensionSavePath(level.m_46472_()).resolve("data/jalrilor_frontier.dat");
        load();
    }

    public void levelUnloaded() {
        // Saving must come before the clears below; otherwise save would find both collections
        // empty and write nothing.
        save();
        protectedSubChunks.clear();
        decorationComplete.clear();
        dataFile = null;
    }

    private void save() {
        // With nothing to keep, no file is written, and load has already deleted any earlier one.
        if (dataFile == null || (protectedSubChunks.isEmpty() && decorationComplete.isEmpty())) return;

        // Writing to a sibling temp file and then moving it over dataFile keeps a half-written
        // file from replacing the previous one.
        Path tmp = dataFile.resolveSibling(dataFile.getFileName() + ".tmp");
        try {
            Files.createDirectories(dataFile.getParent());
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
                // Layout: the protected chunk count, then for each chunk its long key, section
                // count and section longs, then the decorated-chunk count and their longs. load
                // reads them back in the same order.
                out.writeInt(protectedSubChunks.size());
                for (Long2ObjectMap.Entry<LongSet> entry : protectedSubChunks.long2ObjectEntrySet()) {
                    out.writeLong(entry.getLongKey());
                    LongSet sections = entry.getValue();
                    out.writeInt(sections.size());
                    for (long sectionLong : sections) {
                        out.writeLong(sectionLong);
                    }
                }
                out.writeInt(decorationComplete.size());
                for (long chunkPos : decorationComplete) {
                    out.writeLong(chunkPos);
                }
            }
            Files.move(tmp, dataFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            // On failure the temp file is removed and the in-memory state is left unchanged.
            JalriLor.LOGGER.error("Unable to save {}", dataFile, e);
            try {
                Files.deleteIfExists(tmp);
            } catch (IOException ignored) {}
        }
    }

    private void load() {
        if (dataFile == null || !Files.exists(dataFile)) return;

        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(dataFile)))) {
            int chunkCount = in.readInt();
            for (int i = 0; i < chunkCount; i++) {
                long chunkPos = in.readLong();
                int sectionCount = in.readInt();
                // Rebuilt sets are synchronized like those made by markSubChunkAsProtected.
                LongSet sections = LongSets.synchronize(new LongArraySet(sectionCount));
                for (int j = 0; j < sectionCount; j++) {
                    sections.add(in.readLong());
                }
                protectedSubChunks.put(chunkPos, sections);
            }
            int decorationCount = in.readInt();
            for (int i = 0; i < decorationCount; i++) {
                decorationComplete.add(in.readLong());
            }
        } catch (IOException ignored) {}

        try {
            // The file is deleted after reading, even after a read error; levelUnloaded writes a
            // fresh one.
            Files.delete(dataFile);
        } catch (IOException ignored) {}
    }
}
