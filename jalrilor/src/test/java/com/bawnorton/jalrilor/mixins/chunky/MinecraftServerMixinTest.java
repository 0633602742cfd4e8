/*
 * Checks two behaviours added to the server: a save path per dimension, and chunk-system
 * housekeeping that runs once each time it is marked. The first test maps the key Level.f_46428_
 * to the world root and Level.f_46429_ to its DIM-1 folder. The second test snapshots two tick
 * counters, marks, ticks twice, and expects each counter to be exactly one higher.
 */
package com.bawnorton.jalrilor.mixins.chunky;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.extensions.chunky.MinecraftServerExtender;
import com.bawnorton.jalrilor.extensions.minecraft.MinecraftServerExtension;
import com.bawnorton.jalrilor.mixin.chunky.accessor.ServerLevelAccessor;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class MinecraftServerMixinTest {
    @Test
    void eachDimensionHasItsOwnSavePath() {
        MinecraftServerExtension server = (MinecraftServerExtension) TestServer.get();
        assertEquals(Path.of("world"), server.jalrilor$getDimensionSavePath(Level.f_46428_));
        assertEquals(Path.of("world", "DIM-1"), server.jalrilor$getDimensionSavePath(Level.f_46429_));
    }

    @Test
    void housekeepingRunsOncePerMark() {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        // Both counters are read before marking, so the later assertions measure only the increase
        // caused by the mark.
        int chunkMapTicks = level.m_7726_().f_8325_.ticks();
        int entityTicks = ((ServerLevelAccessor) level).jalrilor$entityManager().ticks();

        ((MinecraftServerExtender) server).jalrilor$markChunkSystemHousekeeping();
        // One mark is followed by two ticks. A rise of one rather than two shows that the first
        // tick uses up the mark and the second tick does no housekeeping.
        server.tick();
        server.tick();

        assertEquals(chunkMapTicks + 1, level.m_7726_().f_8325_.ticks());
        assertEquals(entityTicks + 1, ((ServerLevelAccessor) level).jalrilor$entityManager().ticks());
    }
}
