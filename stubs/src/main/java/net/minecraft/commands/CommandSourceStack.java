// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final CommandSource source;
    private final ServerLevel level;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, ServerLevel level, MinecraftServer server) {
        this.source = source;
        this.level = level;
        this.server = server;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        source.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        source.m_213846_(message);
    }
}
