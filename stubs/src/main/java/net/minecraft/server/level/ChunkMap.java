// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

public class ChunkMap {
    private final DistanceManager distanceManager = new DistanceManager(10);
    private int ticks;

    public DistanceManager m_143145_() {
        return distanceManager;
    }

    /**
     * Only counts calls; nothing is ticked.
     */
    protected void tick(BooleanSupplier hasMoreTime) {
        ticks++;
    }

    public int ticks() {
        return ticks;
    }
}
