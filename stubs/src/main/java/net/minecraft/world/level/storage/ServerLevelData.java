// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    boolean m_6535_();

    void m_5555_(boolean initialized);
}
