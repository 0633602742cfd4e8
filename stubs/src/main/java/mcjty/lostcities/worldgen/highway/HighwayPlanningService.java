// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.highway;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class HighwayPlanningService {
    public HighwayInfo getHighwayInfo(int chunkX, int chunkZ) {
        return new HighwayInfo(getHub(chunkX >> 5, chunkZ >> 5).join().orElse(null), getOwnedRoutes(chunkX >> 5, chunkZ >> 5).join());
    }

    public CompletableFuture<Optional<HighwayHub>> getHub(int regionX, int regionZ) {
        return CompletableFuture.completedFuture(Optional.of(new HighwayHub((regionX << 5) + 16, (regionZ << 5) + 16)));
    }

    public CompletableFuture<List<HighwayRoute>> getOwnedRoutes(int regionX, int regionZ) {
        int x = (regionX << 5) + 16;
        int z = (regionZ << 5) + 16;
        return CompletableFuture.completedFuture(List.of(new HighwayRoute(List.of(new HighwaySegment(x, z, x + 32, z)))));
    }
}
