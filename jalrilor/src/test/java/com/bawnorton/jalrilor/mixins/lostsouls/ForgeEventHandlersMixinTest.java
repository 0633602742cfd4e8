/*
 * Checks Lost Souls' tick and interaction handlers against a haunted building chunk. A spectator
 * gets no spawns and no cancelled interactions, and a non-spectator gets one spawned entity and a
 * cancelled interaction. Once difficulty is peaceful, the interaction is no longer cancelled. The
 * test builds its own ServerLevel on a separate MinecraftServer and points ModSetup.lostCities at
 * fake city data for that level only; the hook is reset in finally.
 */
package com.bawnorton.jalrilor.mixins.lostsouls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;

import java.nio.file.Path;

import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostsouls.ForgeEventHandlers;
import mcjty.lostsouls.data.LostChunkData;
import mcjty.lostsouls.data.LostSoulData;
import mcjty.lostsouls.setup.ModSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ForgeEventHandlersMixinTest {
    @Test
    void spectatorsSpawnNoSoulsAndPeacefulOrSpectatorInteractionsAreLeftAlone() {
        // Called only for its side effect of starting the shared test server, before a separate
        // server and level are built.
        TestServer.get();
        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("lostsouls-world")), Level.f_46428_, 1L);
        // Every chunk maps to information whose single method returns "house", so chunk (0, 0)
        // counts as part of a building.
        ILostCityInformation city = (chunkX, chunkZ) -> () -> "house";
        // Only this level gets city information; any other level gets null.
        ModSetup.lostCities = l -> l == level ? city : null;
        try {
            LostChunkData data = LostSoulData.getSoulData(level, 0, 0, city);
            // Marks chunk (0, 0) as haunted with 3 mobs. The player at x 5, z 5 and the
            // interaction at x 3, z 3 both fall inside that chunk, which covers blocks 0 to 15.
            data.setHaunted(true);
            data.setTotalMobs(3);
            ServerPlayer player = new ServerPlayer(level);
            player.m_6034_(5, 64, 5);
            level.addPlayer(player);
            ForgeEventHandlers handlers = new ForgeEventHandlers();

            player.setSpectator(true);
            // An END-phase level tick with only a spectator nearby must spawn nothing.
            handlers.onTickEvent(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            assertTrue(level.entities().isEmpty());
            PlayerInteractEvent event = new PlayerInteractEvent(player, new BlockPos(3, 64, 3));
            handlers.onPlayerInteract(event);
            assertFalse(event.isCanceled());

            player.setSpectator(false);
            // The same tick with a non-spectator spawns exactly one entity, even though the chunk
            // was set to 3 mobs.
            handlers.onTickEvent(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            assertEquals(1, level.entities().size());
            event = new PlayerInteractEvent(player, new BlockPos(3, 64, 3));
            handlers.onPlayerInteract(event);
            assertTrue(event.isCanceled());

            // With difficulty set to peaceful, the same interaction by a non-spectator is no
            // longer cancelled.
            level.setDifficulty(Difficulty.PEACEFUL);
            event = new PlayerInteractEvent(player, new BlockPos(3, 64, 3));
            handlers.onPlayerInteract(event);
            assertFalse(event.isCanceled());
        } finally {
            ModSetup.lostCities = l -> null;
        }
    }
}
