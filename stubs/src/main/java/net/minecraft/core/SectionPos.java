// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static SectionPos m_123173_(int x, int y, int z) {
        return new SectionPos(x, y, z);
    }

    public static int m_123171_(int blockCoord) {
        return blockCoord >> 4;
    }

    public static int m_123223_(int sectionCoord) {
        return sectionCoord << 4;
    }

    public int m_123170_() {
        return m_123341_();
    }

    public int m_123222_() {
        return m_123343_();
    }

    public long m_123252_() {
        return ((long) m_123341_() & 0x3FFFFFL) << 42 | ((long) m_123342_() & 0xFFFFFL) | ((long) m_123343_() & 0x3FFFFFL) << 20;
    }
}
