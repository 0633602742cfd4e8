// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    public long m_7046_() {
        return m_8103_().longValue();
    }
}
