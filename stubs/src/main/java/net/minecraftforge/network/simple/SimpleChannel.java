// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        Message<MSG> message = new Message<>(index, type, encoder, decoder, handler);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    @SuppressWarnings("unchecked")
    public <MSG> FriendlyByteBuf encode(MSG msg) {
        Message<MSG> message = (Message<MSG>) byType.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(message.index());
        message.encoder().accept(msg, buf);
        return buf;
    }

    public Object decode(FriendlyByteBuf buf) {
        Message<?> message = byIndex.get(buf.readByte() & 0xFF);
        if (message == null) throw new IllegalArgumentException("Unknown message index on channel " + name);
        return message.decoder().apply(buf);
    }

    @SuppressWarnings("unchecked")
    public <MSG> void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        MSG msg = (MSG) decode(buf);
        ((Message<MSG>) byType.get(msg.getClass())).handler().accept(msg, () -> context);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        // Nothing goes over a connection: each player gets the message encoded and decoded again,
        // added to its receivedPackets list, and no handler runs.
        for (ServerPlayer player : target.players().get()) player.receivedPackets().add(decode(encode(msg)));
    }
}
