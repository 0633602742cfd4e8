package com.bawnorton.jalrilor.mixins.lostcities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.compat.lostcities.TestDimension;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import java.util.List;
import java.util.Map;

import mcjty.lostcities.worldgen.LostCityTerrainFeature;
import mcjty.lostcities.worldgen.lost.BuildingInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LostCityTerrainFeatureMixinTest {
    /**
     * Every generated position using this block gets an anonymous block entity, which gives the
     * rebuild path something to find.
     */
    private static final class ChestBlock extends Block implements EntityBlock {
        ChestBlock() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BlockEntity(null, pos, state) {};
        }
    }

    /**
     * A plain block that carries the command tag; the last check compares identity with it to show
     * that a non-track command leaves the block in place.
     */
    private static final Block COMMAND_BLOCK = new Block(BlockBehaviour.Properties.m_284310_());

    /** Generates one block of a building at part position (5, 6, 7) of the chunk, and returns its world position. */
    private static BlockPos generate(ServerLevel level, int chunkX, BlockState state, String command) {
        BlockPos part = new BlockPos(5, 6, 7);
        CompoundTag tag = new CompoundTag();
        // A tag is made only for a non-null command; with no command, an empty tag map is passed.
        if (command != null) tag.m_128359_("Command", command);
        BuildingInfo info = new BuildingInfo(chunkX, 300);
        // The base height of 64 plus the part's y of 6 gives world y 70, which is why the position
        // is looked up with getRelativePos(5, 70, 7).
        new LostCityTerrainFeature(new TestDimension(level.m_46472_(), null)).generate(new WorldGenRegion(level), info, 64, Map.of(part, state), command == null ? Map.of() : Map.of(part, tag));
        BlockPos pos = info.getRelativePos(5, 70, 7);
        assertEquals(command != null && !command.startsWith("setblock"), info.getPostTodo().containsKey(pos));
        return pos;
    }

    @Test
    void generatedBlockEntityIsRebuiltOnceItsChunkLoads() throws InterruptedException {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129880_(Level.f_46430_);
        ServerPlayer player = new ServerPlayer(level);
        level.addPlayer(player);
        try {
            // Chunk 300 is generated with rebuild on and chunk 301 with it off, and the flag is
            // turned back on before any ticks. The result therefore depends on the setting in
            // force at generation time, not at load time.
            BlockPos pos = generate(level, 300, new ChestBlock().m_49966_(), null);
            JalriLorConfig.get().performance.lostCities.enableBlockEntityRebuild = false;
            generate(level, 301, new ChestBlock().m_49966_(), null);
            JalriLorConfig.get().performance.lostCities.enableBlockEntityRebuild = true;
            // Ticking before either chunk is loaded must send nothing, so the rebuild waits for
            // the chunk load.
            for (int i = 0; i < 5; i++) server.tick();
            assertTrue(player.receivedPackets().isEmpty());

            level.loadChunk(300, 300);
            level.loadChunk(301, 300);
            // Polls with 10 ms sleeps for up to 200 rounds because the packet does not arrive on a
            // fixed tick; the loop stops as soon as the first packet shows up.
            for (int i = 0; i < 200 && player.receivedPackets().isEmpty(); i++) {
                server.tick();
                Thread.sleep(10);
            }
            // Extra ticks give any further packet a chance to arrive, so the exact-list check
            // below would also catch a packet sent for chunk 301.
            for (int i = 0; i < 5; i++) server.tick();
            // Exactly one packet is expected, for chunk 300 and its single position; chunk 301,
            // generated with the flag off, must produce none.
            assertEquals(List.of(new ClientboundRebuildModelPacket(level.m_46472_(), new ChunkPos(300, 300), List.of(pos))), player.receivedPackets());
        } finally {
            // Removes the player from the level's list in finally, so other tests that share this
            // level do not find it.
            level.m_6907_().remove(player);
        }
    }

    @Test
    void createTrackCommandIsPlacedDirectlyOrLeftMissing() {
        ServerLevel level = TestServer.get().m_129880_(Level.f_46430_);
        ResourceLocation trackId = ResourceLocation.fromNamespaceAndPath("create", "track");
        // Registers a plain block under create:track only when none exists, so the setblock
        // command can resolve the id and a second run does not register it again.
        if (!ForgeRegistries.BLOCKS.containsKey(trackId)) ForgeRegistries.BLOCKS.register(trackId, new Block(BlockBehaviour.Properties.m_284310_()));
        JalriLorConfig.Performance.Create create = JalriLorConfig.get().performance.create;
        double chance = create.worldgenMissingTrackChance;
        try {
            // At chance 0 the track is always placed directly, and its chunk carries block entity
            // data with id "create:track".
            create.worldgenMissingTrackChance = 0;
            BlockPos pos = generate(level, 310, COMMAND_BLOCK.m_49966_(), "setblock ~ ~ ~ create:track[shape=xo]");
            assertSame(ForgeRegistries.BLOCKS.getValue(trackId), level.m_8055_(pos).m_60734_());
            assertEquals("create:track", level.getChunk(310, 300).m_8049_(pos).m_128461_("id"));

            // At chance 1 the track is always left out: the position holds a different block and
            // the chunk has no block entity data there.
            create.worldgenMissingTrackChance = 1;
            pos = generate(level, 311, COMMAND_BLOCK.m_49966_(), "setblock ~ ~ ~ create:track[shape=xo]");
            assertSame(Blocks.f_50016_, level.m_8055_(pos).m_60734_());
            assertNull(level.getChunk(311, 300).m_8049_(pos));

            pos = generate(level, 312, COMMAND_BLOCK.m_49966_(), "say hello");
            assertSame(COMMAND_BLOCK, level.m_8055_(pos).m_60734_());
        } finally {
            create.worldgenMissingTrackChance = chance;
        }
    }
}
