// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_STRING = 8;

    byte m_7060_();

    void m_6434_(DataOutput output) throws IOException;
}
