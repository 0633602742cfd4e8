// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.api;

public interface ILostChunkInfo {
    String getBuildingType();
}
