// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level.progress;

public class StoringChunkProgressListener {
    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int m_9674_() {
        // Set directly here; Minecraft computes it from chunk counts.
        return progress;
    }
}
