/*
 * Collects world-creation progress reported by worldgen callers and hands readers a periodic,
 * copied view of it. Each recording method is synchronized and becomes a no-op once close() has
 * run: candidate() and biome() bump counters and mark grid cells, hub() and route() add capped
 * geometry, and found() records the spawn node. snapshot() turns the shared fields into an
 * immutable Snapshot, reusing the last one for up to 100ms. After close() the buffers are emptied
 * and snapshot() returns null for good.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared state for world-creation progress. Written from worldgen threads and read through
 * {@link #snapshot()}; access is guarded by synchronized.
 *
 * <p>Every buffer here is bounded. Cells coalesce at a coarser granularity once past
 * {@value #MAX_CELLS} entries, so total coverage is preserved.
 */
public final class WorldCreationProgress {
    /** Bound on the cell map and the observed set. */
    private static final int MAX_CELLS = 8192;
    /** Bound on the hub and route sets. */
    private static final int MAX_GEOMETRY = 8192;

    /** Cell flag: the cell was searched. */
    private static final int SEARCHED = 1;
    /** Cell flag: the cell holds an accepted residential biome. */
    private static final int RESIDENTIAL = 2;

    /**
     * Compared only by reference in belongsTo(), so an equal but distinct service object does not
     * match.
     */
    private final Object highwayService;

    /** Searched area in cell-grid coordinates; each cell spans {@code 1 << cellShift} blocks. */
    private final Map<Point, Integer> cells = new HashMap<>();
    /**
     * Unlike cells, hubs and routes do not coalesce: once MAX_GEOMETRY entries are held, further
     * additions are dropped.
     */
    private final Set<Point> hubs = new HashSet<>();
    private final Set<Segment> routes = new HashSet<>();
    /**
     * At the cap, new elements are rejected exactly like duplicates, so observe() returning false
     * does not tell the two cases apart.
     */
    private final Set<Object> observed = new HashSet<>();
    /**
     * Starts at 0, so each cell is one node until the first coalescing pass. It only ever
     * increases.
     */
    private int cellShift;
    private long candidates;
    private long biomes;
    private int openHighways;
    /**
     * Position of the most recent candidate. It starts at the origin, so a snapshot taken before
     * any candidate reports (0, 0).
     */
    private Point searchedNode = new Point(0, 0);
    /**
     * Stays null until found() is called, and the Snapshot carries that null as its spawn.
     */
    private Point highwaySpawnNode;

    /**
     * Once set, nothing clears it, so an instance cannot be reopened after close().
     */
    private boolean closed;

    public WorldCreationProgress(Object highwayService) {
        this.highwayService = highwayService;
    }

    /**
     * Returns false after close(), even for the service it was created with.
     */
    public synchronized boolean belongsTo(Object highwayService) {
        return !closed && this.highwayService == highwayService;
    }

    /**
     * Returns true only the first time an element is seen while the instance is open and below
     * MAX_CELLS entries.
     */
    public synchronized boolean observe(Object element) {
        return !closed && observed.size() < MAX_CELLS && observed.add(element);
    }

    /**
     * Counts the candidate, moves the cursor to it and marks its cell as searched.
     */
    public synchronized void candidate(int nodeX, int nodeZ) {
        if (closed) return;
        candidates++;
        searchedNode = new Point(nodeX, nodeZ);
        addCell(nodeX, nodeZ, SEARCHED);
    }

    /**
     * An accepted biome adds the RESIDENTIAL flag and a rejected one adds SEARCHED. Because flags
     * are ORed together, a rejection never clears an earlier residential mark.
     */
    public synchronized void biome(int nodeX, int nodeZ, boolean accepted) {
        if (closed) return;
        biomes++;
        addCell(nodeX, nodeZ, accepted ? RESIDENTIAL : SEARCHED);
    }

    /**
     * Maps a node to its cell with an arithmetic shift, so negative coordinates floor. With
     * cellShift 1, node (5, -3) lands in cell (2, -2). At most one coarsening pass runs per call;
     * if the reduced map still exceeds the cap, the next call coarsens again.
     */
    private void addCell(int nodeX, int nodeZ, int state) {
        cells.merge(new Point(nodeX >> cellShift, nodeZ >> cellShift),
                state,
                (left, right) -> left | right);
        if (cells.size() <= MAX_CELLS) return;

        // Cap exceeded: re-bucket into cells of doubled span, coalescing flags.
        Map<Point, Integer> reduced = new HashMap<>();
        // Four neighbouring cells fold into one, and ORing their flags makes the merged cell
        // residential if any part of it was.
        cells.forEach((cell, flags) -> reduced.merge(new Point(cell.x() >> 1, cell.z() >> 1),
                flags,
                (left, right) -> left | right));
        // The shift must grow together with the re-keying. Otherwise later nodes would be bucketed
        // on the old, finer grid while the existing keys sit on the coarser one.
        cellShift++;
        cells.clear();
        cells.putAll(reduced);
    }

    public synchronized void highwayStarted() {
        if (!closed) {
            openHighways++;
        }
    }

    public synchronized void highwayFinished() {
        if (!closed) {
            // Clamped at zero, so a finish with no matching start cannot make the count negative.
            openHighways = Math.max(0, openHighways - 1);
        }
    }

    public synchronized void hub(int nodeX, int nodeZ) {
        if (closed || hubs.size() >= MAX_GEOMETRY) return;
        hubs.add(new Point(nodeX, nodeZ));
    }

    public synchronized void route(int startX, int startZ, int endX, int endZ) {
        if (closed || routes.size() >= MAX_GEOMETRY) return;
        routes.add(new Segment(startX, startZ, endX, endZ));
    }

    /**
     * Each call overwrites the previous spawn node, so the last call wins.
     */
    public synchronized void found(int nodeX, int nodeZ) {
        if (!closed) {
            highwaySpawnNode = new Point(nodeX, nodeZ);
        }
    }

    /**
     * The counters are left as they are, but they become unreachable because snapshot() checks
     * closed first.
     */
    public synchronized void close() {
        closed = true;
        cells.clear();
        hubs.clear();
        routes.clear();
        observed.clear();
        snapshotCache = null;
    }

    // Cached snapshot, rebuilt at most every SNAPSHOT_INTERVAL_NANOS.
    private static final long SNAPSHOT_INTERVAL_NANOS = 100_000_000L; // 100ms

    /**
     * Shared by all readers. Within the interval every caller gets the same object, so counters in
     * it can lag by up to 100ms.
     */
    private Snapshot snapshotCache;
    private long snapshotCacheTime;

    /**
     * Cell keys are shifted back into node units, giving each cell's minimum corner. With
     * cellShift 1, key (2, -2) becomes (4, -4) with cellSize 2.
     */
    public synchronized Snapshot snapshot() {
        if (closed) return null;
        long now = System.nanoTime();
        if (snapshotCache != null && now - snapshotCacheTime < SNAPSHOT_INTERVAL_NANOS) {
            return snapshotCache;
        }
        List<Cell> searched = new ArrayList<>(cells.size());
        cells.forEach((cell, flags) -> searched.add(new Cell(cell.x() << cellShift,
                cell.z() << cellShift,
                (flags & RESIDENTIAL) != 0)));
        // Copying means later updates do not reach a returned snapshot. The order of hubs and
        // routes follows HashSet iteration and is unspecified.
        snapshotCache = new Snapshot(List.copyOf(searched),
                1 << cellShift,
                List.copyOf(hubs),
                List.copyOf(routes),
                candidates,
                biomes,
                openHighways,
                searchedNode,
                highwaySpawnNode);
        snapshotCacheTime = now;
        return snapshotCache;
    }

    /**
     * Used both for node positions and for grid-cell keys. Record equality gives the value-based
     * hashing that the map and sets rely on.
     */
    public record Point(int x, int z) {
    }

    public record Cell(int x, int z, boolean residential) {
    }

    /**
     * Equality depends on endpoint order, so the same route reported in reverse counts as a
     * separate entry.
     */
    public record Segment(int x1, int z1, int x2, int z2) {
    }

    /**
     * searched holds the candidate count, sampled the biome count, cursor the last candidate node
     * and spawn the found node, which may be null.
     */
    public record Snapshot(List<Cell> cells,
                           int cellSize,
                           List<Point> hubs,
                           List<Segment> routes,
                           long searched,
                           long sampled,
                           int activeHighways,
                           Point cursor,
                           Point spawn) {
    }
}
