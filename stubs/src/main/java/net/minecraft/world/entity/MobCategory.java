// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    WATER_AMBIENT,
    MISC;

    /**
     * 32 for every category here; Minecraft's caps differ per category.
     */
    public int m_21611_() {
        return 32;
    }
}
