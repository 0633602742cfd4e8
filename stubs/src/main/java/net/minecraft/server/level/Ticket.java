// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

/**
 * No equality or ordering, unlike the game's.
 */
public final class Ticket<T> {
    private final TicketType<T> type;
    private final int ticketLevel;
    private final T key;

    public Ticket(TicketType<T> type, int ticketLevel, T key) {
        this.type = type;
        this.ticketLevel = ticketLevel;
        this.key = key;
    }

    public TicketType<T> m_9428_() {
        return type;
    }
}
