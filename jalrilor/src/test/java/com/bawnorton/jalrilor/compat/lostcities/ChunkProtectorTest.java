/*
 * Checks that a placed feature tagged LC_BLOCKED_FEATURES is refused in a Lost Cities section and
 * in the chunks and sections next to it, while an untagged feature still places. Two stone-writing
 * features are registered in the live registry and only one is tagged. LostCityTerrainFeature then
 * makes chunk (400, 400) a city chunk. Placements are probed before and after a level reload, and
 * again while the protector is told which surrounding chunks have finished decoration.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.data.JalriLorFeatureTags;

import java.util.List;
import java.util.Map;

import mcjty.lostcities.worldgen.LostCityTerrainFeature;
import mcjty.lostcities.worldgen.lost.BuildingInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import org.junit.jupiter.api.Test;

class ChunkProtectorTest {
    /**
     * Its default state is what both test features write and what the city generation receives.
     */
    private static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());

    /**
     * Registers a feature that writes STONE at its origin and reports that write's result. It then
     * fetches the holder by the same key, so the tag and the PlacedFeature share the registered
     * entry.
     */
    private static Holder<ConfiguredFeature<?, ?>> feature(MappedRegistry<ConfiguredFeature<?, ?>> registry, String name) {
        Feature<Object> setsStone = new Feature<>() {
            @Override
            public boolean m_225028_(Object config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
                return level.m_7731_(origin, STONE.m_49966_(), 2);
            }
        };
        Registry.m_122965_(registry, JalriLor.rl(name), new ConfiguredFeature<>(setsStone, null));
        return registry.m_246971_(ResourceKey.m_135785_(Registries.f_256911_, JalriLor.rl(name)));
    }

    @Test
    void taggedFeatureStaysOutOfGeneratedSectionsAndTheirNeighboursUntilDecorated() {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129880_(Level.f_46429_);
        WorldGenRegion region = new WorldGenRegion(level);
        MappedRegistry<ConfiguredFeature<?, ?>> registry = (MappedRegistry<ConfiguredFeature<?, ?>>) server.m_206579_().<ConfiguredFeature<?, ?>>m_175515_(Registries.f_256911_);
        Holder<ConfiguredFeature<?, ?>> blockedHolder = feature(registry, "blocked_ore");
        PlacedFeature blocked = new PlacedFeature(blockedHolder);
        PlacedFeature other = new PlacedFeature(feature(registry, "other_ore"));
        // Only the blocked holder is tagged, so other_ore is the untagged control.
        registry.m_203652_(Map.of(JalriLorFeatureTags.LC_BLOCKED_FEATURES, List.of(blockedHolder)));
        ChunkGenerator generator = level.m_7726_().m_8481_();
        RandomSource random = RandomSource.m_216327_(1L);

        // One block at y 70 makes section (400, 4, 400) a city section.
        new LostCityTerrainFeature(new TestDimension(level.m_46472_(), null)).generate(region, new BuildingInfo(400, 400), 64, Map.of(new BlockPos(3, 6, 3), STONE.m_49966_()), Map.of());

        assertFalse(blocked.m_226357_(region, generator, random, new BlockPos(400 * 16 + 8, 75, 400 * 16 + 8)));
        // x 6431 is in chunk 401, z 6384 in chunk 399 and y 88 in section 5, so this diagonal
        // neighbour one section up is refused.
        assertFalse(blocked.m_226357_(region, generator, random, new BlockPos(401 * 16 + 15, 88, 399 * 16)));
        // x 6432 starts chunk 402, two chunks away, so placement is allowed.
        assertTrue(blocked.m_226357_(region, generator, random, new BlockPos(402 * 16, 75, 400 * 16)));
        // The untagged feature places one block from a refused spot.
        assertTrue(other.m_226357_(region, generator, random, new BlockPos(400 * 16 + 9, 75, 400 * 16 + 8)));

        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        // y 60 is section 3, one below the city section, and the protection survives the unload
        // and load.
        assertFalse(blocked.m_226357_(region, generator, random, new BlockPos(400 * 16 + 8, 60, 400 * 16 + 8)));

        ChunkProtector protector = JalriLor.getCompat().getLostCitiesCompat().orElseThrow().getChunkProtector(level.m_46472_());
        for (int x = 399; x <= 401; x++) {
            for (int z = 399; z <= 401; z++) {
                // All nine chunks around the city except (401, 401) are reported decorated.
                if (x != 401 || z != 401) protector.onDecorationComplete(level.getChunk(x, z));
            }
        }
        // The protection lasts until the last of the 3x3 chunks is decorated.
        assertFalse(blocked.m_226357_(region, generator, random, new BlockPos(400 * 16 + 8, 70, 400 * 16 + 8)));
        // Reporting the ninth chunk ends the protection, so the same placement now succeeds.
        protector.onDecorationComplete(level.getChunk(401, 401));
        assertTrue(blocked.m_226357_(region, generator, random, new BlockPos(400 * 16 + 8, 70, 400 * 16 + 8)));
    }
}
