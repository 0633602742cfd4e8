// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.m_7060_());
        output.writeUTF("");
        tag.m_6434_(output);
    }

    public static CompoundTag m_128928_(DataInput input) throws IOException {
        if (input.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return (CompoundTag) readPayload(10, input);
    }

    private static Tag readPayload(int type, DataInput input) throws IOException {
        switch (type) {
            case 1:
                return ByteTag.m_128266_(input.readByte());
            case 3:
                return IntTag.m_128679_(input.readInt());
            case 4:
                return LongTag.m_128882_(input.readLong());
            case 6:
                return DoubleTag.m_128500_(input.readDouble());
            case 8:
                return StringTag.m_129297_(input.readUTF());
            case 9:
                ListTag list = new ListTag();
                byte elementType = input.readByte();
                for (int i = input.readInt(); i > 0; i--) list.add(readPayload(elementType, input));
                return list;
            case 10:
                CompoundTag compound = new CompoundTag();
                for (byte id = input.readByte(); id != 0; id = input.readByte()) {
                    String key = input.readUTF();
                    compound.m_128365_(key, readPayload(id, input));
                }
                return compound;
            // Types 2, 5, 7, 11 and 12 fail here, including the int arrays that CompoundTag writes
            // for UUIDs, while Minecraft reads every tag type.
            default:
                throw new IOException("Unsupported tag type " + type);
        }
    }
}
