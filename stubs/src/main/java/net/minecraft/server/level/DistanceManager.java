// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class DistanceManager {
    private int simulationDistance;
    private final Long2ObjectMap<List<Ticket<?>>> tickets = new Long2ObjectOpenHashMap<>();

    protected DistanceManager(int simulationDistance) {
        this.simulationDistance = simulationDistance;
    }

    /**
     * Appends duplicates, where the game keeps a sorted set of distinct tickets.
     */
    void addTicket(long chunkPos, Ticket<?> ticket) {
        tickets.computeIfAbsent(chunkPos, pos -> new ArrayList<>()).add(ticket);
    }

    public <T> void m_140840_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        addTicket(pos.m_45588_(), new Ticket<>(type, 33 - distance, value));
    }

    public List<Ticket<?>> tickets(long chunkPos) {
        return tickets.getOrDefault(chunkPos, List.of());
    }
}
