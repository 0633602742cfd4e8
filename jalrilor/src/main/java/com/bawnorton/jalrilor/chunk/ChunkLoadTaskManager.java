/*
 * Specialises the region queue for deferred chunk tasks: each entry pairs a packed chunk position
 * with a task and runs once its chunk is loaded. On disk, each entry is one NBT compound holding
 * the position, the task type's registry id, and the task as encoded by that type's codec.
 * Compounds are written back to back, so appending only adds compounds. Reading decodes compounds
 * until the stream ends, looks each type up in the registry, decodes the task, and skips entries
 * it cannot resolve.
 */
package com.bawnorton.jalrilor.chunk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public class ChunkLoadTaskManager extends AbstractRegionQueueManager<ChunkLoadTaskManager.TaskEntry> {
    public ChunkLoadTaskManager() {
        super("JalriLor-Task-IO", "jalrilor_chunk_tasks");
    }

    /**
     * Only queues the entry; the next tick places it in memory or on disk.
     */
    public void registerTask(long chunkPos, ChunkLoadTask task) {
        enqueue(new TaskEntry(chunkPos, task));
    }

    public void registerTask(BlockPos pos, ChunkLoadTask task) {
        // Converts block coordinates to chunk coordinates before packing them.
        int x = SectionPos.m_123171_(pos.m_123341_());
        int z = SectionPos.m_123171_(pos.m_123343_());
        this.registerTask(ChunkPos.m_45589_(x, z), task);
    }

    @Override
    protected long getChunkPosLong(TaskEntry element) {
        return element.chunkPos();
    }

    @Override
    protected void writeElements(DataOutputStream out, Collection<TaskEntry> elements) throws IOException {
        for (TaskEntry entry : elements) {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("chunkPos", entry.chunkPos());
            ResourceLocation id = ChunkLoadTaskType.REGISTRY.m_7981_(entry.task().getType());
            // Tasks with an unregistered type, or whose codec fails to encode, are dropped
            // silently; a failed write ends the whole write.
            if (id != null) {
                tag.m_128359_("id", id.toString());
                @SuppressWarnings("unchecked")
                ChunkLoadTaskType<ChunkLoadTask> type = (ChunkLoadTaskType<ChunkLoadTask>) entry.task().getType();
                Tag taskData = type.codec()
                    .encodeStart(NbtOps.f_128958_, entry.task())
                    .result()
                    .orElse(null);
                if (taskData != null) {
                    tag.m_128365_("taskData", taskData);
                    NbtIo.m_128941_(tag, out);
                }
            }
        }
    }

    @Override
    protected Set<TaskEntry> readElements(DataInputStream in) throws IOException {
        Set<TaskEntry> entries = new LinkedHashSet<>();
        try {
            // Loops until the stream runs out. The EOFException from reading past the last
            // compound is the normal way out.
            while (true) {
                CompoundTag tag = NbtIo.m_128928_(in);
                long chunkPos = tag.m_128454_("chunkPos");
                ResourceLocation id = ResourceLocation.parse(tag.m_128461_("id"));
                ChunkLoadTaskType<?> type = ChunkLoadTaskType.REGISTRY.m_7745_(id);
                // Skips an entry whose type id is not in the registry.
                if (type == null) continue;
                type.codec()
                    .parse(NbtOps.f_128958_, tag.m_128423_("taskData"))
                    .result()
                    .ifPresent(task -> entries.add(new TaskEntry(chunkPos, task)));
            }
        } catch (EOFException ignored) {
            return entries;
        }
    }

    @Override
    protected boolean processElement(ServerLevel level, TaskEntry entry) {
        ChunkPos pos = new ChunkPos(entry.chunkPos());
        // When shouldRun declines, returning false keeps the entry cached so it is tried again on
        // later passes. Once it runs, the entry is removed even if onChunkLoaded throws.
        if (entry.task().shouldRun(level, pos)) {
            try {
                entry.task().onChunkLoaded(level, pos);
            } catch (Exception ignored) {}
            return true;
        }
        return false;
    }

    /**
     * Record equality uses the position and the task, so in the LinkedHashSet caches duplicates
     * collapse according to the task's own equals.
     */
    public record TaskEntry(long chunkPos, ChunkLoadTask task) {}
}
