package com.bawnorton.jalrilor.mixins.cfm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.mrcrayfish.furniture.block.UpgradedFenceBlock;
import com.mrcrayfish.furniture.refurbished.block.HedgeBlock;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * A cfm fence or refurbished hedge beside an unloaded chunk leaves it unread and updates its
 * shape once the chunk loads (the update-shape chunk task).
 */
class UnloadedNeighbourShapeTest {
    /**
     * Each case takes fresh chunks four columns apart, so a chunk loaded by an earlier case is
     * never the neighbour.
     */
    static int nextChunk = 400;

    static Stream<Named<Block>> blocks() {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_();
        return Stream.of(Named.of("cfm fence", new UpgradedFenceBlock(properties)), Named.of("refurbished hedge", new HedgeBlock(properties)));
    }

    @ParameterizedTest
    @MethodSource("blocks")
    void theShapeWaitsForTheUnloadedNeighbour(Block block) throws InterruptedException {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        int chunkX = nextChunk;
        nextChunk += 4;
        level.loadChunk(chunkX, 0);
        // The east neighbour lies in chunk chunkX + 1, which is not loaded; it holds air.
        BlockPos pos = new BlockPos(chunkX * 16 + 15, 64, 5);
        level.m_7731_(pos, block.m_49966_(), 3);

        // This second placement, computed from the level at pos, must not read or load the east
        // chunk.
        level.m_7731_(pos, Block.m_49931_(level.m_8055_(pos), level, pos), 3);

        // Connected towards the air it never read, and the neighbour chunk stays unloaded.
        assertNotSame(block.m_49966_(), level.m_8055_(pos));
        assertFalse(level.isChunkLoaded(chunkX + 1, 0));

        level.loadChunk(chunkX + 1, 0);
        // The update runs as a chunk task after the load, so this polls for up to 200 ticks
        // instead of checking at once.
        for (int i = 0; i < 200 && level.m_8055_(pos) != block.m_49966_(); i++) {
            server.tick();
            Thread.sleep(10);
        }
        // Once the neighbour is read, the shape is back to the default state.
        assertTrue(level.m_8055_(pos) == block.m_49966_());
    }
}
