package com.bawnorton.jalrilor;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/**
 * Boots the mod the way the dedicated server start does, once per test JVM.
 */
public final class TestServer {
    private static MinecraftServer server;

    /**
     * Synchronized so concurrent tests cannot load mods twice. Later calls return the same server
     * and its world directory.
     */
    public static synchronized MinecraftServer get() {
        if (server == null) {
            ModLoader.loadMods();
            server = MinecraftServer.create(Path.of("world"));
        }
        return server;
    }
}
