/*
 * Encodes a rebuild-model packet through JalriLorNetworking.CHANNEL. The packet carries a
 * dimension key, chunk position (-3, 4) and two block positions, one of them below y 0. The first
 * byte must be channel id 0, and the rest must decode to a packet equal to the original, so
 * negative coordinates survive the round trip.
 */
package com.bawnorton.jalrilor.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ClientboundRebuildModelPacketTest {
    @Test
    void roundTripsOnChannelIdZero() {
        TestServer.get();
        ClientboundRebuildModelPacket packet = new ClientboundRebuildModelPacket(Level.f_46429_, new ChunkPos(-3, 4), List.of(new BlockPos(-40, 70, 65), new BlockPos(-33, -10, 79)));

        FriendlyByteBuf buf = JalriLorNetworking.CHANNEL.encode(packet);
        // Reading the id byte first leaves the buffer at the packet body, which is where decode
        // starts.
        assertEquals(0, buf.readByte());
        assertEquals(packet, ClientboundRebuildModelPacket.decode(buf));
    }
}
