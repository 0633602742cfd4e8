// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public final CommandSource f_81288_;
    private final ServerLevel level;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, ServerLevel level, MinecraftServer server) {
        this.f_81288_ = source;
        this.level = level;
        this.server = server;
    }

    /**
     * Drops position, rotation, permission level, names and entity, and keeps only source, level
     * and server.
     */
    public CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
        this(source, level, server);
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        f_81288_.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        f_81288_.m_213846_(message);
    }
}
