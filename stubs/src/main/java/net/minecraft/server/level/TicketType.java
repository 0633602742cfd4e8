// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class TicketType<T> {
    public static final TicketType<Object> f_9442_ = new TicketType<>("start");
    public static final TicketType<Object> f_9443_ = new TicketType<>("dragon");
    public static final TicketType<ChunkPos> f_9444_ = new TicketType<>("player");
    public static final TicketType<ChunkPos> f_9445_ = new TicketType<>("forced");
    public static final TicketType<ChunkPos> f_9446_ = new TicketType<>("light");
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>("portal");
    public static final TicketType<Integer> f_9448_ = new TicketType<>("post_teleport");
    public static final TicketType<ChunkPos> f_9449_ = new TicketType<>("unknown");
    /**
     * Only a name: no comparator or expiry, so portal and post_teleport tickets never time out.
     */
    private final String name;

    private TicketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
