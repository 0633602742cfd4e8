// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Insertion order is kept here, while Minecraft uses a HashMap, so iteration and write order
     * can differ from the game.
     */
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, NbtUtils.m_129226_(value));
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag tag && tag.m_128648_().length == 4;
    }

    public UUID m_128342_(String key) {
        return NbtUtils.m_129233_(tags.get(key));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, LongTag.m_128882_(value));
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag.m_7046_() : 0L;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag.m_8103_().intValue() : 0;
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void putString(String key, String value) {
        m_128359_(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.m_7916_() : "";
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, ByteTag.m_128266_(value));
    }

    public void m_128347_(String key, double value) {
        tags.put(key, DoubleTag.m_128500_(value));
    }

    public double m_128459_(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag.m_8103_().doubleValue() : 0.0;
    }

    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == elementType) ? list : new ListTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        // Int array tags are shared, not copied, so the copy and the original see the same array,
        // unlike Minecraft's deep copy.
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag compound ? compound.m_6426_() : value instanceof ListTag list ? list.m_6426_() : value));
        return copy;
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().m_7060_());
            output.writeUTF(entry.getKey());
            entry.getValue().m_6434_(output);
        }
        output.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java map form such as {a=1}, not the SNBT that Minecraft prints.
        return tags.toString();
    }
}
