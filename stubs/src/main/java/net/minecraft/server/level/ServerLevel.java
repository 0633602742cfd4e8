// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final LongSet forcedChunks = new LongOpenHashSet();
    private final LongSet loadedChunks = new LongOpenHashSet();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PersistentEntitySectionManager<Entity> entityManager = new PersistentEntitySectionManager<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
        server.addLevel(this);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public LongSet m_8902_() {
        return forcedChunks;
    }

    public boolean m_8602_(int x, int z, boolean forced) {
        long pos = ChunkPos.m_45589_(x, z);
        return forced ? forcedChunks.add(pos) : forcedChunks.remove(pos);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) {
        return players.stream().filter(predicate).collect(Collectors.toList());
    }

    public RegistryAccess m_9598_() {
        return server.m_206579_();
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public boolean isChunkLoaded(int x, int z) {
        return loadedChunks.contains(ChunkPos.m_45589_(x, z));
    }

    public LevelChunk loadChunk(int x, int z) {
        LevelChunk chunk = getChunk(x, z);
        if (loadedChunks.add(ChunkPos.m_45589_(x, z))) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        return chunk;
    }

    public void unloadChunk(int x, int z) {
        if (loadedChunks.remove(ChunkPos.m_45589_(x, z))) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(getChunk(x, z)));
    }
}
