/*
 * Checks the Lost Cities spawn search against biomes tagged suburb_residential, and the spawn
 * cache kept by ForgeEventHandlers. In the first test a 2x2 suburb patch sits beside the origin
 * and a 15x17 suburb area lies further east. The spawn must land inside the large area, and a
 * world without the tag falls back to block (8, 64, 8). The second test shows that a cached spawn
 * moves only the next joining player, and that server start and stop both drop it.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mcjty.lostcities.setup.ForgeEventHandlers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import org.junit.jupiter.api.Test;

class SpawnSearchTest {
    /** A fresh dedicated world of its own, so its biome registry and tags are the test's. */
    private static ServerLevel newLevel(String dir) {
        // Called only for its setup; the result is unused.
        TestServer.get();
        return new ServerLevel(new MinecraftServer(Path.of(dir)), Level.f_46428_, 1L);
    }

    @Test
    void spawnIsInALargeSuburbNotASmallPatch() {
        ServerLevel level = newLevel("suburb-world");
        MappedRegistry<Biome> biomes = (MappedRegistry<Biome>) level.m_9598_().<Biome>m_175515_(Registries.f_256952_);
        // The suburb biome is registered so its holder can be tagged, while wild is a direct
        // holder outside the registry and outside the tag.
        Registry.m_122965_(biomes, JalriLor.dcRl("suburb"), new Biome());
        Holder<Biome> suburb = biomes.m_246971_(ResourceKey.m_135785_(Registries.f_256952_, JalriLor.dcRl("suburb")));
        Holder<Biome> wild = Holder.m_205709_(new Biome());
        biomes.m_203652_(Map.of(TagKey.m_203882_(Registries.f_256952_, JalriLor.dcRl("suburb_residential")), List.of(suburb)));
        // A 2x2 patch next to the origin and a 15x17 area further east.
        level.m_7726_().setGenerator(new ChunkGenerator(new BiomeSource() {
            @Override
            public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) {
                // Biome sources are sampled in quarter-block units, so shifting by 2 gives the
                // chunk: quart x 24 is chunk 6.
                int chunkX = x >> 2, chunkZ = z >> 2;
                boolean patch = chunkX >= 1 && chunkX <= 2 && chunkZ >= 0 && chunkZ <= 1;
                // Chunks 6 to 20 on x and -8 to 8 on z make 15 by 17, or 255 chunks.
                boolean area = chunkX >= 6 && chunkX <= 20 && Math.abs(chunkZ) <= 8;
                return patch || area ? suburb : wild;
            }
        }));

        ChunkPos spawn = new ChunkPos(new ForgeEventHandlers().createSpawnPoint(level, new TestDimension(level.m_46472_(), null)));
        // The assertion message prints the spawn chunk if it falls outside the area.
        assertTrue(spawn.f_45578_ >= 6 && spawn.f_45578_ <= 20 && Math.abs(spawn.f_45579_) <= 8, spawn.toString());
        // The first accepted chunk on the search ring is the area's corner; the spawn moves inwards.
        assertNotEquals(new ChunkPos(6, -6), spawn);
        // No world creation state is left on the compat after the search.
        assertNull(JalriLor.getCompat().getLostCitiesCompat().orElseThrow().getWorldCreation());

        ServerLevel plain = newLevel("plain-world");
        // plain-world binds no suburb tag, so the spawn is the fallback (8, 64, 8).
        assertEquals(new BlockPos(8, 64, 8), new ForgeEventHandlers().createSpawnPoint(plain, new TestDimension(plain.m_46472_(), null)));
    }

    @Test
    void spawnCacheIsClearedOnServerStartAndStopAndAFirstJoin() {
        ServerLevel level = newLevel("cache-world");
        ForgeEventHandlers handlers = new ForgeEventHandlers();
        TestDimension dimension = new TestDimension(level.m_46472_(), null);

        handlers.createSpawnPoint(level, dimension);
        // The first join after createSpawnPoint moves the player to x 8.5; the second finds
        // nothing cached and leaves it at 0.0.
        assertEquals(8.5, join(handlers, level));
        assertEquals(0.0, join(handlers, level));

        handlers.createSpawnPoint(level, dimension);
        // A spawn computed before server start is discarded by it, so the next join is not moved.
        handlers.onServerStarting(new ServerStartingEvent(level.m_7654_()));
        assertEquals(0.0, join(handlers, level));

        handlers.createSpawnPoint(level, dimension);
        // The same holds for server stop.
        handlers.onServerStopping(new ServerStoppingEvent(level.m_7654_()));
        assertEquals(0.0, join(handlers, level));
    }

    /** @return the x a new player is moved to on joining */
    private static double join(ForgeEventHandlers handlers, ServerLevel level) {
        // A fresh player each time, so any move comes from this single join.
        ServerPlayer player = new ServerPlayer(level);
        handlers.onPlayerFirstJoin(new PlayerEvent.PlayerLoggedInEvent(player));
        return player.m_20185_();
    }
}
