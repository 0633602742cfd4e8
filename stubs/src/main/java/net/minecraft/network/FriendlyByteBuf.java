// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public byte readByte() {
        return source.readByte();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public long readLong() {
        return source.readLong();
    }

    public FriendlyByteBuf writeLong(long value) {
        source.writeLong(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /**
     * No length cap applies here, while Minecraft caps this form at 32767 characters.
     */
    public String m_130277_() {
        int length = m_130242_();
        String value = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
        source.skipBytes(length);
        return value;
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) {
        String value = m_130277_();
        // The limit is checked only after decoding, and failure throws IllegalStateException.
        // Minecraft checks the byte count first and throws DecoderException.
        if (value.length() > maxLength) throw new IllegalStateException("String too long: " + value.length() + " > " + maxLength);
        return value;
    }

    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        // Failure throws IllegalStateException, while Minecraft throws EncoderException.
        if (value.length() > maxLength) throw new IllegalStateException("String too long: " + value.length() + " > " + maxLength);
        return m_130070_(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.parse(m_130277_());
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    public <T> ResourceKey<T> m_236801_(ResourceKey<? extends Registry<T>> registry) {
        return ResourceKey.m_135785_(registry, m_130281_());
    }

    public void m_236858_(ResourceKey<?> key) {
        m_130085_(key.m_135782_());
    }

    public BlockPos m_130135_() {
        return BlockPos.m_122022_(readLong());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeLong(pos.m_121878_());
    }
}
