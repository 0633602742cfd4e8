/*
 * Creates the mod's network channel with protocol version "1" and registers the rebuild-model
 * packet on it as message 0. The handler queues the packet's handling as deferred work through the
 * network context and marks the packet handled.
 */
package com.bawnorton.jalrilor.network;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class JalriLorNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server acceptance both use exact string equality, so a peer reporting any other
     * version is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            JalriLor.rl("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void registerPackets() {
        CHANNEL.registerMessage(0,
                ClientboundRebuildModelPacket.class,
                ClientboundRebuildModelPacket::encode,
                ClientboundRebuildModelPacket::decode,
                (packet, contextSupplier) -> {
                    contextSupplier.get().enqueueWork(() -> ClientboundRebuildModelPacket.handle(packet));
                    contextSupplier.get().setPacketHandled(true);
                }
        );
    }
}
