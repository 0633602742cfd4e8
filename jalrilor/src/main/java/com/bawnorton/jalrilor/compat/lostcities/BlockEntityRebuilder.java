/*
 * Queues block positions per dimension through AbstractRegionQueueManager and, once their chunk is
 * loaded, collects those whose block state passes the m_155947_ check. Queued positions are keyed
 * by chunk column, saved as one long each, and read back until the end of the stream. At the end
 * of a tick the collected positions are grouped by chunk and sent to every client as one rebuild
 * packet per chunk, then cleared.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import com.bawnorton.jalrilor.chunk.AbstractRegionQueueManager;
import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.network.JalriLorNetworking;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.network.PacketDistributor;

public class BlockEntityRebuilder extends AbstractRegionQueueManager<BlockPos> {
    private final List<BlockPos> toRebuild = new ArrayList<>();

    public BlockEntityRebuilder() {
        super("JalriLor-Rebuild-IO", "jalrilor_pending");
    }

    public void markForRebuild(BlockPos pos) {
        enqueue(pos);
    }

    @Override
    protected long getChunkPosLong(BlockPos element) {
        // The key uses only x and z, so every height in one column shares a key.
        return ChunkPos.m_45589_(SectionPos.m_123171_(element.m_123341_()), SectionPos.m_123171_(element.m_123343_()));
    }

    @Override
    protected void writeElements(DataOutputStream out, Collection<BlockPos> elements) throws IOException {
        for (BlockPos pos : elements) {
            out.writeLong(pos.m_121878_());
        }
    }

    @Override
    protected Set<BlockPos> readElements(DataInputStream in) throws IOException {
        // LinkedHashSet drops duplicate positions from the file while keeping their written order.
        Set<BlockPos> positions = new LinkedHashSet<>();
        try {
            // The stream carries no count, so reading stops only at EOFException. A truncated
            // final long is dropped along with it.
            while (true) {
                positions.add(BlockPos.m_122022_(in.readLong()));
            }
        } catch (EOFException e) {
            // End of stream reached
        }
        return positions;
    }

    @Override
    protected boolean processElement(ServerLevel level, BlockPos pos) {
        if (ChunkLoadHelper.isChunkContainingBlockLoaded(level, pos.m_123341_(), pos.m_123343_())) {
            try {
                if (level.m_8055_(pos).m_155947_()) {
                    toRebuild.add(pos);
                }
            } catch (RuntimeException t) {
            }
            return true;
        }
        // False is returned whenever the chunk holding the position is not loaded.
        return false;
    }

    @Override
    protected void onPostTick(ServerLevel level) {
        // batch rebuilds by chunk
        if (!toRebuild.isEmpty()) {
            Map<ChunkPos, List<BlockPos>> chunkMap = new HashMap<>();
            for (BlockPos blockPos : toRebuild) {
                chunkMap.computeIfAbsent(new ChunkPos(blockPos), k -> new ArrayList<>()).add(blockPos);
            }
            for (Map.Entry<ChunkPos, List<BlockPos>> entry : chunkMap.entrySet()) {
                JalriLorNetworking.CHANNEL.send(PacketDistributor.ALL.noArg(), new ClientboundRebuildModelPacket(level.m_46472_(), entry.getKey(), entry.getValue()));
            }
            toRebuild.clear();
        }
    }
}
