// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.highway;

public record HighwayHub(int chunkX, int chunkZ) {
}
