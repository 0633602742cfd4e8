// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

public class DistanceManager {
    private int simulationDistance;

    protected DistanceManager(int simulationDistance) {
        this.simulationDistance = simulationDistance;
    }
}
