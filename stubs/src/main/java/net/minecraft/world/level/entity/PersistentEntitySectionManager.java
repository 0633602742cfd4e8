// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.entity;

public class PersistentEntitySectionManager<T> {
    private int ticks;

    public void m_157506_() {
        ticks++;
    }

    public int ticks() {
        return ticks;
    }
}
