/*
 * Record that carries a dimension key, a chunk position and a list of block positions to the
 * client. encode writes the dimension, the chunk position as a packed long, a count and then each
 * position, and decode reads them back in the same order, so the two must change together. handle
 * hands the packet to the client's compat handler.
 */
package com.bawnorton.jalrilor.network.clientbound;

import com.bawnorton.jalrilor.client.DCSharpClient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public record ClientboundRebuildModelPacket(ResourceKey<Level> dimension, ChunkPos chunkPos, List<BlockPos> positions) {
    public static ClientboundRebuildModelPacket decode(FriendlyByteBuf buf) {
        ResourceKey<Level> dimension = buf.m_236801_(Registries.f_256858_);
        // Rebuilds the chunk position from the packed long that encode writes.
        ChunkPos pos = new ChunkPos(buf.readLong());
        int size = buf.m_130242_();
        // The count comes first and sizes the list, and the loop reads exactly that many
        // positions; a count of 0 gives an empty list.
        List<BlockPos> positions = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            positions.add(buf.m_130135_());
        }

        return new ClientboundRebuildModelPacket(dimension, pos, positions);
    }

    public static void handle(ClientboundRebuildModelPacket packet) {
        // This does work only on the client. It throws NoSuchElementException if the Lost Cities
        // compat is missing.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DCSharpClient.getCompat().getLostCitiesCompat().orElseThrow().handlePacket(packet));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236858_(this.dimension);
        buf.writeLong(this.chunkPos.m_45588_());
        buf.m_130130_(this.positions.size());
        for (BlockPos pos : this.positions) {
            buf.m_130064_(pos);
        }
    }
}
