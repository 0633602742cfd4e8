/*
 * Checks a filter on chunk tickets. With no player in range, a ticket survives only if its type is
 * exempt or allowed by the allowedTicketTypes config list; a player within 256 blocks keeps the
 * ticket anyway. The ticketsAfterAdding helper adds one ticket of the given type at level 2 for a
 * chunk and returns how many tickets the distance manager holds there afterwards, so 1 means kept
 * and 0 means dropped. Each call uses a different chunk so earlier tickets are not counted.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import java.util.List;

import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class DistanceManagerMixinTest {
    private static int ticketsAfterAdding(ServerLevel level, TicketType<ChunkPos> type, ChunkPos pos) {
        ServerChunkCache chunks = level.m_7726_();
        // The chunk position serves both as the ticket's position and as its value.
        chunks.m_8387_(type, pos, 2, pos);
        DistanceManager manager = chunks.f_8325_.m_143145_();
        // Counts only the tickets stored for this chunk, so a ticket the filter dropped reads as
        // 0.
        return manager.tickets(pos.m_45588_()).size();
    }

    @Test
    void withNoPlayerNearOnlyExemptAndConfiguredTicketTypesAreKept() {
        ServerLevel level = TestServer.get().m_129880_(Level.f_46430_);
        List<String> allowed = JalriLorConfig.get().performance.allowedTicketTypes;
        try {
            JalriLorConfig.get().performance.allowedTicketTypes = List.of("ligh");
            // With the list holding "ligh", the first type is dropped and the other two are kept.
            // Emptying the list then drops the third type, which shows that type was kept only
            // because of the list entry.
            assertEquals(0, ticketsAfterAdding(level, TicketType.f_9445_, new ChunkPos(-900, 0)));
            assertEquals(1, ticketsAfterAdding(level, TicketType.f_9444_, new ChunkPos(-901, 0)));
            assertEquals(1, ticketsAfterAdding(level, TicketType.f_9446_, new ChunkPos(-902, 0)));
            JalriLorConfig.get().performance.allowedTicketTypes = List.of();
            assertEquals(0, ticketsAfterAdding(level, TicketType.f_9446_, new ChunkPos(-903, 0)));
        } finally {
            JalriLorConfig.get().performance.allowedTicketTypes = allowed;
        }
    }

    @Test
    void aPlayerWithin256BlocksKeepsTheTicket() {
        ServerLevel level = TestServer.get().m_129880_(Level.f_46430_);
        ServerPlayer player = new ServerPlayer(level);
        // Chunk 900's middle is block 14408; the distance is measured from y 0.
        player.m_6034_(14408 + 200, 150, 8);
        level.addPlayer(player);
        // The player is 200 blocks along x and 150 above y 0, which gives a distance of 250,
        // inside 256, so chunk 900 keeps the ticket. Chunk 899's middle is at 14392, so the
        // distance becomes the square root of 216² + 150², about 263, and that ticket is dropped.
        assertEquals(1, ticketsAfterAdding(level, TicketType.f_9445_, new ChunkPos(900, 0)));
        assertEquals(0, ticketsAfterAdding(level, TicketType.f_9445_, new ChunkPos(899, 0)));
    }
}
