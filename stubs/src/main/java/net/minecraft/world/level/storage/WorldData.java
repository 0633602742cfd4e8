// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage;

public interface WorldData {
    ServerLevelData m_5996_();
}
