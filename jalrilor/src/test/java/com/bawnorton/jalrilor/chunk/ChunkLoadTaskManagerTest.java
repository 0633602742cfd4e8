/*
 * Runs ChunkLoadTaskManager against the shared test server. Tasks for unloaded chunks go to
 * per-region files under data/jalrilor_chunk_tasks, run when their chunks load, and leave the disk
 * once done. ShapeBlock counts neighbour checks, so six updates mean exactly one
 * UpdateShapeChunkLoadTask run. Each test works in its own far-off chunks (100, 200, 300, 480) so
 * their regions do not mix, since server state persists from test to test.
 */
package com.bawnorton.jalrilor.chunk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.extensions.minecraft.MinecraftServerExtension;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class ChunkLoadTaskManagerTest {
    /** Counts each neighbour its shape is checked against. */
    private static final class ShapeBlock extends Block {
        /**
         * Never reset: each test builds its own block, so the count starts at zero.
         */
        int updates;

        ShapeBlock() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            // Returning the state unchanged keeps the block as it is, so only the counter shows
            // the run.
            updates++;
            return state;
        }
    }

    /**
     * Ticks up to 200 times, 10 ms apart, before the final assert fails on a condition that never
     * came true.
     */
    private static void tickUntil(MinecraftServer server, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            server.tick();
            // The pause lets time pass between checks for effects that ticks alone may not show at
            // once, such as the region file.
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void taskWaitsOnDiskAndRunsOnceWhenItsChunkLoads() throws InterruptedException {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        ShapeBlock block = new ShapeBlock();
        // Block 1605 lies in chunk 100, and 100 >> 5 = 3 picks region r.3.3 below.
        BlockPos pos = new BlockPos(100 * 16 + 5, 64, 100 * 16 + 5);
        level.m_7731_(pos, block.m_49966_(), 3);
        ChunkLoadTaskManager manager = JalriLor.getChunkLoadTaskManager(level.m_46472_());
        // Registering an equal task twice: the count of six below shows only one of them ran.
        manager.registerTask(pos, new UpdateShapeChunkLoadTask(pos));
        manager.registerTask(pos, new UpdateShapeChunkLoadTask(pos));

        // The task files live per dimension, named by region coordinates.
        Path regionFile = ((MinecraftServerExtension) server).jalrilor$getDimensionSavePath(level.m_46472_()).resolve("data/jalrilor_chunk_tasks/r.3.3");
        // Chunk 100 is not loaded, so the task is saved rather than run, and no update may have
        // happened.
        tickUntil(server, () -> Files.exists(regionFile));
        assertEquals(0, block.updates);

        level.loadChunk(100, 100);
        tickUntil(server, () -> block.updates > 0);
        // Extra ticks after the first run would show a second run if one were pending.
        for (int i = 0; i < 5; i++) server.tick();
        // One run asks each of the six neighbours once: the duplicate collapsed.
        assertEquals(6, block.updates);

        // With no tasks left in the region, unloading the chunk is expected to remove its file.
        level.unloadChunk(100, 100);
        tickUntil(server, () -> !Files.exists(regionFile));
    }

    @Test
    void taskWaitsWhileATouchedChunkIsUnloaded() throws InterruptedException {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        ShapeBlock block = new ShapeBlock();
        // Block x 16 * 200 touches chunk 199 too, which stays unloaded.
        BlockPos pos = new BlockPos(200 * 16, 64, 200 * 16 + 5);
        level.m_7731_(pos, block.m_49966_(), 3);
        // Only chunk 200 is loaded, so the task must keep waiting for chunk 199.
        level.loadChunk(200, 200);
        JalriLor.getChunkLoadTaskManager(level.m_46472_()).registerTask(pos, new UpdateShapeChunkLoadTask(pos));
        // Five ticks pass with no update, which shows shouldRun holding the task back.
        for (int i = 0; i < 5; i++) server.tick();
        assertEquals(0, block.updates);

        // Loading the missing neighbour releases the task, and six updates mean exactly one run.
        level.loadChunk(199, 200);
        tickUntil(server, () -> block.updates == 6);
    }

    @Test
    void regionEmptiedWhileLoadedLosesItsFileWhenTheLevelUnloads() throws Exception {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        // Chunk 300 is in region 300 >> 5 = 9. The file is deleted first so leftovers from earlier
        // runs on the same world do not count.
        Path regionFile = ((MinecraftServerExtension) server).jalrilor$getDimensionSavePath(level.m_46472_()).resolve("data/jalrilor_chunk_tasks/r.9.9");
        Files.deleteIfExists(regionFile);
        ShapeBlock block = new ShapeBlock();
        BlockPos pos = new BlockPos(300 * 16 + 5, 64, 300 * 16 + 5);
        level.m_7731_(pos, block.m_49966_(), 3);
        level.loadChunk(300, 300);
        // The server's own manager reads the region's still missing file first.
        for (int i = 0; i < 5; i++) {
            server.tick();
            Thread.sleep(10);
        }

        // A manager of its own stands for the next server, whose chunk load finds the task on disk.
        ChunkLoadTaskManager manager = new ChunkLoadTaskManager();
        manager.levelLoaded(level);
        manager.registerTask(pos, new UpdateShapeChunkLoadTask(pos));
        // The file appearing shows that this manager's tick took the registered task to disk.
        manager.tick(level);
        tickUntil(server, () -> Files.exists(regionFile));
        // Stands for the next server loading chunk 300 and finding the task in the file.
        manager.chunkLoaded(level, new ChunkPos(300, 300));
        tickUntil(server, () -> block.updates == 6);

        // The region emptied while loaded, and levelUnloaded is where its file must go.
        manager.levelUnloaded();
        assertFalse(Files.exists(regionFile));
    }

    @Test
    void taskQueuedAtLevelUnloadJoinsTheTasksAlreadyOnDisk() throws Exception {
        ServerLevel level = TestServer.get().m_129783_();
        Path regionFile = ((MinecraftServerExtension) level.m_7654_()).jalrilor$getDimensionSavePath(level.m_46472_()).resolve("data/jalrilor_chunk_tasks/r.15.15");
        Files.deleteIfExists(regionFile);
        // Chunks 480 and 481 both shift to region 15, so both tasks belong in r.15.15.
        BlockPos first = new BlockPos(480 * 16, 64, 480 * 16);
        BlockPos second = new BlockPos(481 * 16, 64, 480 * 16);
        ChunkLoadTaskManager manager = new ChunkLoadTaskManager();
        manager.levelLoaded(level);
        manager.registerTask(first, new UpdateShapeChunkLoadTask(first));
        // tick writes the first task, while the second stays queued in memory until levelUnloaded.
        manager.tick(level);
        manager.registerTask(second, new UpdateShapeChunkLoadTask(second));

        // The queued task must be merged into the existing file, not written over it; the count of
        // two checks that.
        manager.levelUnloaded();

        try (DataInputStream in = new DataInputStream(Files.newInputStream(regionFile))) {
            assertEquals(2, manager.readElements(in).size());
        }
    }
}
