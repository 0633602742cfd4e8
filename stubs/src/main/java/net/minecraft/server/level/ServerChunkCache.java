// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerChunkCache {
    private final ServerLevel level;
    public final ChunkMap f_8325_ = new ChunkMap();
    private final DistanceManager distanceManager = f_8325_.m_143145_();
    private final RandomState randomState = new RandomState();
    private ChunkGenerator generator = new ChunkGenerator(new FixedBiomeSource(Holder.m_205709_(new Biome())));
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public DimensionDataStorage m_8483_() {
        return dataStorage;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }

    public void setGenerator(ChunkGenerator generator) {
        this.generator = generator;
    }

    public RandomState m_214994_() {
        return randomState;
    }

    /**
     * An unloaded chunk gives a future that never completes, since nothing here loads it; the game
     * schedules the load.
     */
    private CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> getChunkFutureMainThread(int x, int z, ChunkStatus status, boolean require) {
        return level.isChunkLoaded(x, z) ? CompletableFuture.completedFuture(Either.left(level.getChunk(x, z))) : new CompletableFuture<>();
    }

    /**
     * Only records the ticket; no chunk is loaded by it.
     */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        distanceManager.m_140840_(type, pos, distance, value);
    }
}
