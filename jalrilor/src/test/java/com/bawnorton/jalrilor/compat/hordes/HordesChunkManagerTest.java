/*
 * Checks how jalrilor force-loads chunks around horde mobs in the overworld. While a horde runs at
 * night, the 3 by 3 chunk square around each mob near a player is kept in the level's m_8902_ set.
 * That square is released by day, when the horde stops, when no player is in range, or when
 * forceLoad is off. spawnMob, tickAt and noneForced all work on the same server level, and the
 * force-load state is read back after each tick.
 */
package com.bawnorton.jalrilor.compat.hordes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;
import org.junit.jupiter.api.Test;

class HordesChunkManagerTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129880_(Level.f_46428_);

    /**
     * Spawns a wave with argument 1 and takes the newest entity as its mob. It returns the
     * m_45589_ keys of the mob's chunk and the eight chunks around it; a mob in chunk (3, 4) gives
     * x 2 to 4 by z 3 to 5.
     */
    private Set<Long> spawnMob(ServerPlayer player, HordeEvent horde) {
        horde.spawnWave(player, 1);
        Entity mob = level.entities().get(level.entities().size() - 1);
        ChunkPos center = new ChunkPos(mob.m_20183_());
        Set<Long> chunks = new HashSet<>();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) chunks.add(ChunkPos.m_45589_(center.f_45578_ + x, center.f_45579_ + z));
        }
        return chunks;
    }

    /**
     * Sets the level clock and runs one server tick, so the force-load step sees the new time.
     */
    private void tickAt(long dayTime) {
        level.m_8615_(dayTime);
        server.tick();
    }

    private boolean noneForced(Set<Long> chunks) {
        return chunks.stream().noneMatch(level.m_8902_()::contains);
    }

    @Test
    void hordeMobsNearPlayersKeepTheirChunksForcedAtNight() throws CommandSyntaxException {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(20000, 64, 20000);
        level.addPlayer(player);
        HordeEvent horde = HordeSavedData.getData(level).getEvent(player);
        // The horde is started before the mob spawns, so the mob belongs to it.
        horde.tryStartEvent(player, 6000, true);
        Set<Long> chunks = spawnMob(player, horde);

        // At 18000 all nine chunks are forced; at 1000 they are all released.
        tickAt(18000);
        assertTrue(level.m_8902_().containsAll(chunks));
        tickAt(1000);
        assertTrue(noneForced(chunks));

        tickAt(18000);
        // Stopping the horde releases the chunks at once, without another tick.
        horde.stopEvent(player, false);
        assertTrue(noneForced(chunks));

        horde.tryStartEvent(player, 6000, true);
        chunks = spawnMob(player, horde);
        tickAt(18000);
        // The command unforces them and clears the record, so the next night tick forces them again.
        server.m_129892_().m_82094_().execute("jalrilor unForceLoadAllChunks minecraft:overworld", new CommandSourceStack(message -> {}, level, server));
        assertTrue(noneForced(chunks));
        tickAt(18001);
        assertTrue(level.m_8902_().containsAll(chunks));

        // A mob with no player within the load distance holds no chunks.
        level.entities().get(level.entities().size() - 1).m_6034_(-20000, 64, -20000);
        // The clock is set to a new value for each tick here: 18001, 18002 and 18003.
        tickAt(18002);
        assertTrue(noneForced(chunks));

        // With forceLoad off, a new mob's chunks never enter the set. finally turns forceLoad back
        // on, stops the horde and ticks at 1000, so the level ends in daytime with no horde
        // running.
        JalriLorConfig.get().gameplay.hordes.forceLoad = false;
        try {
            chunks = spawnMob(player, horde);
            tickAt(18003);
            assertFalse(level.m_8902_().stream().anyMatch(chunks::contains));
        } finally {
            JalriLorConfig.get().gameplay.hordes.forceLoad = true;
            horde.stopEvent(player, false);
            tickAt(1000);
        }
    }
}
