// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws IOException, InterruptedException {
        ModLoader.loadMods();
        MinecraftServer server = MinecraftServer.create(Path.of("world"));
        System.out.println("Done");
        Thread thread = new Thread(server::run, "Server thread");
        thread.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Ends on "stop" or closed input instead of dispatching it as a command.
        for (String line; (line = input.readLine()) != null && !line.strip().replaceFirst("^/", "").equals("stop"); ) {
            String command = line.strip();
            if (!command.isEmpty()) server.execute(() -> server.m_129892_().m_230957_(server.m_129893_(), command));
        }
        server.halt();
        thread.join();
        System.exit(0);
    }
}
