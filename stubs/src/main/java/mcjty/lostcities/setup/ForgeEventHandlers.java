// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.setup;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import mcjty.lostcities.varia.ChunkCoord;
import mcjty.lostcities.worldgen.IDimensionInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class ForgeEventHandlers {
    private final Map<ResourceKey<Level>, BlockPos> spawnPositions = new HashMap<>();

    public BlockPos createSpawnPoint(Level world, IDimensionInfo provider) {
        return spawnPositions.computeIfAbsent(world.m_46472_(), k -> findSafeSpawnPoint(world, provider, pos -> world.m_8055_(pos).m_60734_() == Blocks.f_50016_, coord -> true));
    }

    public void onServerStarting(ServerStartingEvent event) {
    }

    public void onServerStopping(ServerStoppingEvent event) {
    }

    public void onPlayerFirstJoin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        BlockPos pos = spawnPositions.get(player.m_9236_().m_46472_());
        if (pos != null) player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    private BlockPos findSafeSpawnPoint(Level world, IDimensionInfo provider, Predicate<BlockPos> isSuitable, Predicate<ChunkCoord> isSuitableChunk) {
        for (int radius = 0; radius <= 32; radius++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if (Math.max(Math.abs(x), Math.abs(z)) != radius) continue;
                    BlockPos pos = findSafeSpawnPointInChunk(world, provider, isSuitable, isSuitableChunk, x, z);
                    if (pos != null) return pos;
                }
            }
        }
        throw new IllegalStateException("No safe spawn point found");
    }

    private BlockPos findSafeSpawnPointInChunk(Level world, IDimensionInfo provider, Predicate<BlockPos> isSuitable, Predicate<ChunkCoord> isSuitableChunk, int chunkX, int chunkZ) {
        if (!isSuitableChunk.test(new ChunkCoord(world.m_46472_(), chunkX, chunkZ))) return null;
        for (int y = 64; y < 128; y++) {
            BlockPos pos = new BlockPos((chunkX << 4) + 8, y, (chunkZ << 4) + 8);
            if (isSuitable.test(pos)) return pos;
        }
        return null;
    }
}
