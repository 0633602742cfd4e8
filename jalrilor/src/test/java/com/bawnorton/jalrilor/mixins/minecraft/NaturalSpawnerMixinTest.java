/*
 * Builds a one-biome server level whose only CREATURE spawn entry is Walker, then runs
 * NaturalSpawner.m_47038_ once for the chunk at the origin. Walker is a Zombie subclass that
 * counts its m_6518_ calls and answers 2 from m_5792_. The spawn predicate accepts every position,
 * and the after-spawn callback collects each mob into a list. The test expects exactly two mobs,
 * the same mobs in the same order in level.entities(), and one m_6518_ call per mob.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.junit.jupiter.api.Test;

class NaturalSpawnerMixinTest {
    static final class Walker extends Zombie {
        /**
         * Count of m_6518_ calls on this mob; the last assertion requires exactly 1 for each
         * spawned mob, so a second call during one spawn attempt fails the test.
         */
        int finalized;

        Walker(EntityType<Walker> type, Level level) {
            super(type, level);
        }

        @Override
        public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
            finalized++;
            return spawnData;
        }

        @Override
        public int m_5792_() {
            // Fixed at 2, which is the count the first assertion expects, while the SpawnerData
            // entry below would allow up to 4.
            return 2;
        }
    }

    @Test
    void aSpawnAttemptSpawnsAtMostThePackSizeEachMobFinalized() {
        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("spawn-test")), Level.f_46428_, 42);
        EntityType<Walker> walker = new EntityType<>("walker", Walker::new, MobCategory.CREATURE);
        // SpawnerData(walker, 1, 1, 4) gives weight 1 and a group size of 1 to 4; the test expects
        // 2, not anything up to 4.
        MobSpawnSettings spawns = new MobSpawnSettings(Map.of(MobCategory.CREATURE, WeightedRandomList.m_146328_(List.of(new MobSpawnSettings.SpawnerData(walker, 1, 1, 4)))));
        // A FixedBiomeSource returns this one biome everywhere, so every position draws from the
        // spawns list built above.
        level.m_7726_().setGenerator(new ChunkGenerator(new FixedBiomeSource(Holder.m_205709_(new Biome(spawns)))));
        ServerPlayer player = new ServerPlayer(level);
        // The player stands at x 100, away from the spawn position (0, 64, 0) passed below.
        player.m_6034_(100, 64, 0);
        level.addPlayer(player);
        List<Mob> spawned = new ArrayList<>();

        NaturalSpawner.m_47038_(MobCategory.CREATURE, level, level.getChunk(0, 0), new BlockPos(0, 64, 0), (type, pos, chunk) -> true, (mob, chunk) -> spawned.add(mob));

        assertEquals(2, spawned.size());
        // List equality also compares order, so mobs must enter the level in the order they reach
        // the callback.
        assertEquals(spawned, level.entities());
        for (Mob mob : spawned) assertEquals(1, ((Walker) mob).finalized);
    }
}
