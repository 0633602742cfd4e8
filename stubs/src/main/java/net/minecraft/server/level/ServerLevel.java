// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final LongSet forcedChunks = new LongOpenHashSet();
    private final LongSet loadedChunks = new LongOpenHashSet();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PersistentEntitySectionManager<Entity> entityManager = new PersistentEntitySectionManager<>();
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
        server.addLevel(this);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public LongSet m_8902_() {
        return forcedChunks;
    }

    /**
     * Only toggles the set; the game also adds or removes a forced ticket and saves the forced
     * list.
     */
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

    public final class EntityCallbacks {
        public void onTickingEnd(Entity entity) {
        }
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    /**
     * Asks the generator's biome source at quart coordinates (block >> 2) directly, without the
     * game's biome-zoom offset; block 10, 64, -5 gives 2, 16, -2.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return chunkSource.m_8481_().m_62218_().m_203407_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2, chunkSource.m_214994_().m_224579_());
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public void m_47205_(Entity entity) {
        m_7967_(entity);
    }

    public boolean m_45772_(AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++) {
                    if (getBlockState(new BlockPos(x, y, z)).m_60734_() != Blocks.f_50016_) return false;
                }
            }
        }
        return true;
    }
}
