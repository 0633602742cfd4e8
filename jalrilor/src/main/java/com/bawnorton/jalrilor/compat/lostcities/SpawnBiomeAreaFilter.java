/*
 * Accepts a chunk only if it lies in a 4-connected area of chunks passing isResidential that
 * reaches at least 100 chunks. test grows the area breadth-first from the chunk and caches each
 * verdict in results, so later calls reuse it. knownChunksNearestCentre rebuilds an accepted area
 * from that cache and orders it by distance to the area's mean position.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import com.bawnorton.jalrilor.chunk.Chunk;
import com.bawnorton.jalrilor.chunk.ChunkPredicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SpawnBiomeAreaFilter {
    private static final int MINIMUM_CHUNKS = 100;

    private final ChunkPredicate isResidential;
    /**
     * Filled only by test. knownChunksNearestCentre reads it but never writes to it.
     */
    private final Map<Chunk, Boolean> results = new HashMap<>();

    public SpawnBiomeAreaFilter(ChunkPredicate isResidential) {
        this.isResidential = isResidential;
    }

    public boolean test(int chunkX, int chunkZ) {
        Chunk start = new Chunk(chunkX, chunkZ);
        Boolean cached = results.get(start);
        if (cached != null) return cached;
        if (!isResidential.test(start)) {
            results.put(start, false);
            return false;
        }

        List<Chunk> connected = new ArrayList<>();
        Set<Chunk> visited = new HashSet<>();
        connected.add(start);
        visited.add(start);

        // connected doubles as the breadth-first queue: index walks it while neighbours are
        // appended.
        for (int index = 0; index < connected.size(); index++) {
            Chunk chunk = connected.get(index);
            List<Chunk> neighbours = getNeighbours(chunk);
            for (Chunk neighbor : neighbours) {
                if (!visited.add(neighbor)) continue;
                Boolean known = results.get(neighbor);
                // Touching a chunk that is already accepted means this area joins an accepted one,
                // so everything found so far is accepted too.
                if (Boolean.TRUE.equals(known)) return remember(connected, true);
                if (Boolean.FALSE.equals(known)) continue;
                if (!isResidential.test(neighbor)) {
                    results.put(neighbor, false);
                    continue;
                }
                connected.add(neighbor);
                // Stopping at 100 means only the chunks found so far are cached as accepted. The
                // rest stay uncached until a later call reaches them.
                if (connected.size() >= MINIMUM_CHUNKS) return remember(connected, true);
            }
        }
        // The whole area was explored and stayed under 100 chunks, so all of it is cached as
        // rejected.
        return remember(connected, false);
    }

    private boolean remember(List<Chunk> connected, boolean accepted) {
        for (Chunk chunk : connected) results.put(chunk, accepted);
        return accepted;
    }

    public List<Chunk> knownChunksNearestCentre(int chunkX, int chunkZ) {
        Chunk start = new Chunk(chunkX, chunkZ);
        // Only a chunk cached as accepted yields a result; otherwise the list is empty.
        if (!Boolean.TRUE.equals(results.get(start))) return List.of();

        List<Chunk> connected = new ArrayList<>();
        Set<Chunk> visited = new HashSet<>();
        connected.add(start);
        visited.add(start);
        long sumX = 0;
        long sumZ = 0;

        for (int index = 0; index < connected.size(); index++) {
            Chunk chunk = connected.get(index);
            sumX += chunk.x();
            sumZ += chunk.z();
            List<Chunk> neighbours = getNeighbours(chunk);
            for (Chunk neighbor : neighbours) {
                // Only cached accepted chunks are followed, so the result can be smaller than the
                // full residential area.
                if (visited.add(neighbor) && Boolean.TRUE.equals(results.get(neighbor))) connected.add(neighbor);
            }
        }

        double centerX = (double) sumX / connected.size();
        double centerZ = (double) sumZ / connected.size();
        // Ties in squared distance are broken by x, then z. For (0,0), (1,0) and (2,0) the centre
        // is (1,0), giving (1,0), then (0,0), then (2,0).
        connected.sort(Comparator.comparingDouble((Chunk chunk) -> {
                    double dx = chunk.x() - centerX;
                    double dz = chunk.z() - centerZ;
                    return dx * dx + dz * dz;
                }).thenComparingInt(Chunk::x)
                .thenComparingInt(Chunk::z));
        return connected;
    }

    private List<Chunk> getNeighbours(Chunk chunk) {
        List<Chunk> neighbours = new ArrayList<>();
        neighbours.add(new Chunk(chunk.x() - 1, chunk.z()));
        neighbours.add(new Chunk(chunk.x() + 1, chunk.z()));
        neighbours.add(new Chunk(chunk.x(), chunk.z() - 1));
        neighbours.add(new Chunk(chunk.x(), chunk.z() + 1));
        return neighbours;
    }
}
