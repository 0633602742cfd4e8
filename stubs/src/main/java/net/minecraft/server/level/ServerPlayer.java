// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Object> receivedPackets = new ArrayList<>();
    private final List<Component> systemMessages = new ArrayList<>();
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public List<Object> receivedPackets() {
        return receivedPackets;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public ServerStatsCounter m_8951_() {
        return stats;
    }

    /**
     * Records the message for inspection instead of sending a chat packet.
     */
    public void m_213846_(Component message) {
        systemMessages.add(message);
        m_5661_(message, false);
    }

    public List<Component> systemMessages() {
        return systemMessages;
    }
}
