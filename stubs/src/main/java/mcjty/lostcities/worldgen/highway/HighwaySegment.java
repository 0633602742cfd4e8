// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.highway;

public record HighwaySegment(int startX, int startZ, int endX, int endZ) {
}
