// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget(() -> {
            List<ServerPlayer> players = new ArrayList<>();
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) for (ServerLevel level : server.m_129785_()) players.addAll(level.m_6907_());
            return players;
        });
    }

    /**
     * Holds the recipients instead of Forge's packet sender, so SimpleChannel.send delivers to
     * them itself.
     */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
