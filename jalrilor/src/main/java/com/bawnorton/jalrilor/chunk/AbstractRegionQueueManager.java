/*
 * Holds work items keyed by chunk and runs each one on the server thread once its chunk is loaded,
 * moving items for unloaded areas out to per-region files. Items enter through enqueue and are
 * drained by tick. An item whose 32x32-chunk region is loaded or being read goes into an in-memory
 * cache; any other item is appended to its region file on a single I/O thread. chunkLoaded counts
 * loaded chunks per region; on the first one it reads the file on the I/O thread and hands the
 * items back to the server thread. chunkUnloaded rewrites the file when the last chunk leaves.
 * levelLoaded sets up the folder and executor, and levelUnloaded flushes everything and shuts the
 * executor down.
 */
package com.bawnorton.jalrilor.chunk;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.extensions.minecraft.MinecraftServerExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public abstract class AbstractRegionQueueManager<T> {
    /**
     * Concurrent, unlike the maps and sets below, which have no locking.
     */
    private final Queue<T> incoming = new ConcurrentLinkedQueue<>();
    /**
     * Maps each region key to its items waiting for their chunk. LinkedHashSet keeps arrival order
     * for running and writing, and equal items collapse to one.
     */
    protected final Map<Long, Set<T>> activeRegionCache = new HashMap<>();
    /**
     * Counts the currently loaded chunks per region. A region's entry is removed, not set to zero,
     * when its last chunk unloads.
     */
    private final Map<Long, Integer> loadedRegionChunks = new HashMap<>();

    /**
     * Regions whose file read was submitted but whose items are not yet merged back on the server
     * thread. New items for these regions go to the cache, not to disk.
     */
    private final Set<Long> regionsLoading = new HashSet<>();
    /**
     * Marks regions whose item set is currently being iterated, so a nested call for the same
     * region skips it instead of changing the set mid-iteration.
     */
    protected final Set<Long> activeProcessingRegions = new HashSet<>();

    /**
     * Null until levelLoaded. While it is null or shut down, submitOrExecute runs file work inline
     * on the caller.
     */
    private ExecutorService ioExecutor;
    private Path pendingDir;

    private final String threadName;
    private final String folderName;

    public AbstractRegionQueueManager(String threadName, String folderName) {
        this.threadName = threadName;
        this.folderName = folderName;
    }

    // --- Subclass Hooks (Must Implement) ---
    protected abstract long getChunkPosLong(T element);
    /**
     * The format must stay readable by readElements after several writes are appended one after
     * another, because region files grow by appending.
     */
    protected abstract void writeElements(DataOutputStream out, Collection<T> elements) throws IOException;
    /**
     * Should return every item in the stream. A thrown IOException makes the caller treat the file
     * as empty.
     */
    protected abstract Set<T> readElements(DataInputStream in) throws IOException;
    /**
     * Return true when the element is finished so it is removed; false keeps it cached for a later
     * pass.
     */
    protected abstract boolean processElement(ServerLevel level, T element);

    /**
     * Safely executes the processElement method, ensuring we are on the server thread.
     */
    private boolean processElementSafely(ServerLevel level, T element) {
        // If the check fails the hook never runs; the call throws instead.
        if (level.m_7654_().m_18695_()) {
            return processElement(level, element);
        }
        throw new IllegalStateException("Attempted to process element from non-server thread: %s".formatted(Thread.currentThread().getName()));
    }

    // --- Subclass Optional Hooks ---

    /**
     * Called at the very end of this manager's tick, after standard loading and verification.
     * Useful if a subclass needs to step outside the standard queues to process specific
     * high-priority items.
     */
    protected void onPostTick(ServerLevel level) { }

    // --- Core Tick Loop ---

    public void enqueue(T element) { incoming.add(element); }

    /**
     * Both time budgets count from the same start, so time spent draining comes out of the 5 ms
     * processing window. The clock is only read every 50 items, so a phase can overrun its budget
     * by up to 49 items' work.
     */
    public void tick(ServerLevel level) {
        long tickStartTime = System.nanoTime();

        // PHASE 1: Incoming Queue (1.5ms budget)
        int count = 0;
        T element;
        while ((element = incoming.poll()) != null) {
            long chunkPos = getChunkPosLong(element);
            int cx = ChunkPos.m_45592_(chunkPos);
            int cz = ChunkPos.m_45602_(chunkPos);
            // Shifting by 5 puts 32x32 chunks into one region and rounds toward negative infinity.
            // For example, chunk x 33 gives region 1, and chunk x -1 gives region -1, not 0.
            long regionKey = ChunkPos.m_45589_(cx >> 5, cz >> 5);

            // When the region's file is still being read, the read result is later added into this
            // same cache set, so items kept here are not overwritten.
            if (loadedRegionChunks.getOrDefault(regionKey, 0) > 0 || regionsLoading.contains(regionKey)) {
                activeRegionCache.computeIfAbsent(regionKey, k -> new LinkedHashSet<>()).add(element);
            } else {
                T finalElement = element;
                // Otherwise the single item is appended to its region file. The single-thread
                // executor keeps this append in order with reads and rewrites submitted before or
                // after it.
                submitOrExecute(() -> {
                    Path file = pendingDir.resolve("r." + (cx >> 5) + "." + (cz >> 5));
                    writeRegionFileSafe(file, Collections.singleton(finalElement), true);
                });
            }

            if (++count % 50 == 0) {
                if (System.nanoTime() - tickStartTime >= 1_500_000L) break;
            }
        }

        // PHASE 2: Active Cache Verification (until 5ms since tick start)
        int processed = 0;
        // Iterates over a copy of the keys, so the map can change during the loop without a
        // ConcurrentModificationException.
        for (Long regionKey : new ArrayList<>(activeRegionCache.keySet())) {
            if (System.nanoTime() - tickStartTime >= 5_000_000L) break;

            Set<T> items = activeRegionCache.get(regionKey);
            // Regions still being read are skipped because their saved items have not been merged
            // yet.
            if (items == null || items.isEmpty() || regionsLoading.contains(regionKey)) continue;

            // add returns false if the region is already being iterated, and this pass then leaves
            // it alone.
            if (!activeProcessingRegions.add(regionKey)) continue;

            try {
                for (Iterator<T> iterator = items.iterator(); iterator.hasNext(); ) {
                    T item = iterator.next();
                    long chunkPos = getChunkPosLong(item);
                    // An item stays in the set while its own chunk is unloaded, even if other
                    // chunks of the region are loaded.
                    if (ChunkLoadHelper.isChunkLoaded(level, ChunkPos.m_45592_(chunkPos), ChunkPos.m_45602_(chunkPos))) {
                        if (processElementSafely(level, item)) iterator.remove();
                    }
                    // Counts every item visited, whether it ran or not.
                    processed++;
                    // This only leaves the inner loop; the time check at the top of the outer loop
                    // then ends the pass.
                    if (processed % 50 == 0 && System.nanoTime() - tickStartTime >= 5_000_000L) break;
                }
            } finally {
                activeProcessingRegions.remove(regionKey);
            }
        }

        // PHASE 3: Subclass Post-Tick Hook
        onPostTick(level);
    }

    // --- Lifecycle & I/O Management ---

    public void levelLoaded(ServerLevel serverLevel) {
        // A fresh executor is made for each level load. Its single thread runs every file
        // operation for this manager in submission order, so a write and a later read of the same
        // region happen in that order.
        this.ioExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
        // The folder sits under the dimension's own save path, so each dimension's manager keeps
        // separate files.
        this.pendingDir = ((MinecraftServerExtension) serverLevel.m_7654_())
                .jalrilor$getDimensionSavePath(serverLevel.m_46472_())
                .resolve("data/" + folderName);

        try {
            Files.createDirectories(pendingDir);
        } catch (IOException e) {
            // The folder stays set: reads then find no file and writes fail and are logged.
            JalriLor.LOGGER.error("Unable to create {}", pendingDir, e);
        }
    }

    /**
     * Returns at once if levelLoaded never ran. Otherwise it groups queued and cached items by
     * region, submits their writes, waits up to 10 seconds, and clears all state. Setting
     * pendingDir to null also makes read callbacks still queued on the server thread discard their
     * results.
     */
    public void levelUnloaded() {
        if (ioExecutor == null) return;

        Map<Long, Set<T>> finalFlushMap = new HashMap<>();
        T element;
        // Items that tick has not drained yet are grouped by region with the same key calculation
        // tick uses.
        while ((element = incoming.poll()) != null) {
            long chunkPos = getChunkPosLong(element);
            long regionKey = ChunkPos.m_45589_(ChunkPos.m_45592_(chunkPos) >> 5, ChunkPos.m_45602_(chunkPos) >> 5);
            finalFlushMap.computeIfAbsent(regionKey, k -> new LinkedHashSet<>()).add(element);
        }

        for (Map.Entry<Long, Set<T>> entry : activeRegionCache.entrySet()) {
            // Copies into new sets, so the write tasks keep their items after activeRegionCache is
            // cleared.
            finalFlushMap.computeIfAbsent(entry.getKey(), k -> new LinkedHashSet<>()).addAll(entry.getValue());
        }

        for (Map.Entry<Long, Set<T>> entry : finalFlushMap.entrySet()) {
            long regionKey = entry.getKey();
            Set<T> elements = entry.getValue();
            // Packed chunk longs keep x in the low and z in the high 32 bits; an emptied region
            // reaches the write too, which deletes its file. A region whose file was never read
            // into the cache still holds its saved elements on disk, so its elements are appended.
            int rx = (int) regionKey;
            int rz = (int) (regionKey >> 32);
            boolean append = !activeRegionCache.containsKey(regionKey) || regionsLoading.contains(regionKey);
            submitOrExecute(() -> {
                Path file = pendingDir.resolve("r." + rx + "." + rz);
                writeRegionFileSafe(file, elements, append);
            });
        }

        // shutdown lets submitted writes finish. shutdownNow, after the timeout or an interrupt,
        // interrupts whatever is still running.
        ioExecutor.shutdown();
        try {
            if (!ioExecutor.awaitTermination(10, TimeUnit.SECONDS)) ioExecutor.shutdownNow();
        } catch (InterruptedException e) {
            ioExecutor.shutdownNow();
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }

        activeRegionCache.clear();
        loadedRegionChunks.clear();
        regionsLoading.clear();
        activeProcessingRegions.clear();
        pendingDir = null;
    }

    /**
     * Counts loaded chunks per region. For a region's first chunk, it marks the region as loading,
     * reads the file on the I/O thread, and posts the merge back to the server thread. For later
     * chunks it reruns the region's cache, unless the read is still pending.
     */
    public void chunkLoaded(ServerLevel level, ChunkPos chunkPos) {
        long regionKey = ChunkPos.m_45589_(chunkPos.f_45578_ >> 5, chunkPos.f_45579_ >> 5);
        // merge returns the new count, which is 1 for the first chunk of a region.
        int count = loadedRegionChunks.merge(regionKey, 1, Integer::sum);

        if (count == 1) {
            // add fails if an earlier read is still in flight, for example when the region fully
            // unloaded and reloaded before that read finished. No second read is started in that
            // case.
            if (regionsLoading.add(regionKey)) {
                submitOrExecute(() -> {
                    Path file = pendingDir.resolve("r." + (chunkPos.f_45578_ >> 5) + "." + (chunkPos.f_45579_ >> 5));
                    // A missing file means there are no saved items. A read failure also yields an
                    // empty set.
                    Set<T> diskItems = Files.exists(file) ? readRegionFileSafe(file) : new LinkedHashSet<>();

                    level.m_7654_().execute(() -> {
                        // The level may have unloaded between the read and this callback.
                        // pendingDir is null then, and the result is dropped.
                        if (pendingDir == null) return;
                        regionsLoading.remove(regionKey);
                        if (!diskItems.isEmpty()) {
                            activeRegionCache.computeIfAbsent(regionKey, k -> new LinkedHashSet<>()).addAll(diskItems);
                        }
                        // Runs items for chunks that are already loaded right away, without
                        // waiting for the next tick.
                        processActiveRegion(level, regionKey);
                    });
                });
            }
        } else if (!regionsLoading.contains(regionKey)) {
            // Each further chunk of a loaded region gives cached items a chance to run, since
            // their chunk may be the one that just loaded.
            processActiveRegion(level, regionKey);
        }
    }

    /**
     * Regions with no count entry are ignored. When the count would drop to zero, the cached items
     * replace the file contents, and an empty cached set deletes the file.
     */
    public void chunkUnloaded(ChunkPos chunkPos) {
        long regionKey = ChunkPos.m_45589_(chunkPos.f_45578_ >> 5, chunkPos.f_45579_ >> 5);
        loadedRegionChunks.computeIfPresent(regionKey, (k, v) -> {
            // v <= 1 means this was the last loaded chunk, and returning null removes the count
            // entry.
            if (v <= 1) {
                Set<T> itemsToWrite = activeRegionCache.remove(regionKey);
                if (itemsToWrite != null) {
                    submitOrExecute(() -> {
                        Path file = pendingDir.resolve("r." + (chunkPos.f_45578_ >> 5) + "." + (chunkPos.f_45579_ >> 5));
                        // Overwrites instead of appending, because the cached set already holds
                        // the file's earlier items, which were merged in when the region loaded.
                        writeRegionFileSafe(file, itemsToWrite, false);
                    });
                }
                return null;
            }
            return v - 1;
        });
    }

    /**
     * Runs all of a region's cached items with no time budget. It uses the same re-entry guard as
     * tick.
     */
    private void processActiveRegion(ServerLevel level, long regionKey) {
        if (!activeProcessingRegions.add(regionKey)) return;

        try {
            Set<T> elements = activeRegionCache.get(regionKey);
            if (elements == null || elements.isEmpty()) return;

            for (Iterator<T> iterator = elements.iterator(); iterator.hasNext(); ) {
                T element = iterator.next();
                long chunkPos = getChunkPosLong(element);
                if (ChunkLoadHelper.isChunkLoaded(level, ChunkPos.m_45592_(chunkPos), ChunkPos.m_45602_(chunkPos))) {
                    if (processElementSafely(level, element)) iterator.remove();
                }
            }
        } finally {
            activeProcessingRegions.remove(regionKey);
        }
    }

    // --- Safe IO Wrappers ---

    private void writeRegionFileSafe(Path file, Collection<T> elements, boolean append) {
        try {
            // A rewrite with nothing left deletes the file instead of leaving an empty one.
            if (!append && elements.isEmpty()) {
                Files.deleteIfExists(file);
                return;
            }
            StandardOpenOption option = append
                    ? StandardOpenOption.APPEND
                    : StandardOpenOption.TRUNCATE_EXISTING;

            // CREATE makes the file on the first write. TRUNCATE_EXISTING discards old contents
            // for a full rewrite, while APPEND adds after them.
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file, StandardOpenOption.CREATE, option)))) {
                writeElements(out, elements);
            }
        } catch (IOException e) {
            // Errors are logged rather than thrown, so the I/O thread keeps running.
            JalriLor.LOGGER.error("Unable to write {}", file, e);
        }
    }

    private Set<T> readRegionFileSafe(Path file) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            return readElements(in);
        } catch (IOException ignored) {
            // Any read failure is treated as an empty file.
            return new LinkedHashSet<>();
        }
    }

    private void submitOrExecute(Runnable runnable) {
        // Runs inline when no executor is usable, as before levelLoaded or after levelUnloaded has
        // shut it down.
        if (ioExecutor != null && !ioExecutor.isShutdown() && !ioExecutor.isTerminated()) {
            ioExecutor.submit(runnable);
        } else {
            runnable.run();
        }
    }
}
