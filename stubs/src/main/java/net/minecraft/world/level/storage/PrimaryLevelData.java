// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage;

public class PrimaryLevelData implements WorldData, ServerLevelData {
    private boolean initialized;

    @Override
    public ServerLevelData m_5996_() {
        return this;
    }

    @Override
    public boolean m_6535_() {
        return initialized;
    }

    @Override
    public void m_5555_(boolean initialized) {
        this.initialized = initialized;
    }
}
