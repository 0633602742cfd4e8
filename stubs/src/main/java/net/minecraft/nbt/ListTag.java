// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Elements of any type are accepted, while Minecraft's ListTag rejects an element whose type
 * differs from the list's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) copy.add(tag instanceof CompoundTag compound ? compound.m_6426_() : tag instanceof ListTag list ? list.m_6426_() : tag);
        return copy;
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeByte(isEmpty() ? 0 : get(0).m_7060_());
        output.writeInt(size());
        for (Tag tag : this) tag.m_6434_(output);
    }
}
