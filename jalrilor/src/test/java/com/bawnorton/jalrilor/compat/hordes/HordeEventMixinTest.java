/*
 * Exercises jalrilor's changes to Hordes horde events on the test server's overworld. The first
 * test joins one player after a horde day has passed and checks that the missed day is skipped,
 * while a player inside the window still starts a horde. The second test checks where a wave mob
 * is placed, and that Forge's FinalizeSpawn event sees it at that spot as an EVENT spawn. The
 * third test checks that the jalrilor.hordes.noLog property keeps script application out of the
 * Hordes log. The clock, config values and the property are restored in finally blocks.
 */
package com.bawnorton.jalrilor.compat.hordes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.smileycorp.hordes.common.HordesLogger;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.HordeEventHandler;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;
import net.smileycorp.hordes.hordeevent.data.HordeScriptLoader;
import org.junit.jupiter.api.Test;

class HordeEventMixinTest {
    private final ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);

    /**
     * Adds the player to the level, then returns that player's horde record from the level's
     * HordeSavedData.
     */
    private HordeEvent join(ServerPlayer player) {
        level.addPlayer(player);
        return HordeSavedData.getData(level).getEvent(player);
    }

    @Test
    void missedServerTimeHordeDaysAreSkipped() {
        // The flag is set to false for this test, which makes the schedule follow the level clock
        // set below; finally sets it back to true.
        HordeEventConfig.hordeEventByPlayerTime.set(false);
        try {
            level.m_8615_(25 * 24000L + 100);
            ServerPlayer late = new ServerPlayer(level);
            ServerPlayer inTime = new ServerPlayer(level);
            HordeEvent lateHorde = join(late);
            HordeEvent inTimeHorde = join(inTime);
            // Joining at day 25 plus 100 ticks gives next day 30; once that day is missed it moves
            // to 40, so horde days here come 10 apart.
            assertEquals(30, lateHorde.getNextDay());

            // The window closes at start time + buffer (18000 + 1200).
            level.m_8615_(30 * 24000L + 19500);
            // At day 30 plus 19500 the tick comes after the 19200 close, so no horde starts and
            // the next day moves on to 40.
            new HordeEventHandler().playerTick(late);
            assertFalse(lateHorde.isActive());
            assertEquals(40, lateHorde.getNextDay());

            // Moving the clock back to 18500 puts it inside the 18000 to 19200 window, so this
            // player's tick starts the horde.
            level.m_8615_(30 * 24000L + 18500);
            new HordeEventHandler().playerTick(inTime);
            assertTrue(inTimeHorde.isActive());
        } finally {
            HordeEventConfig.hordeEventByPlayerTime.set(true);
            level.m_8615_(0);
        }
    }

    @Test
    void hordeMobIsPlacedBeforeForgeFinalizesItAsAnEventSpawn() {
        // Every FinalizeSpawn posted on the Forge bus is collected, so the one for the spawned mob
        // can be picked out by identity afterwards.
        List<MobSpawnEvent.FinalizeSpawn> events = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((MobSpawnEvent.FinalizeSpawn event) -> events.add(event));
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(-3000, 70, 500);
        // A follow distance of 48 is set for the wave; the last assertion reads it back from the
        // mob's FOLLOW_RANGE_MODIFIER, and finally restores 256.
        JalriLorConfig.get().gameplay.hordes.entityFollowDistance = 48.0;
        try {
            join(player).spawnWave(player, 1);
        } finally {
            JalriLorConfig.get().gameplay.hordes.entityFollowDistance = 256.0;
        }

        // The wave's mob is taken to be the last entity added to the level.
        Mob mob = (Mob) level.entities().get(level.entities().size() - 1);
        MobSpawnEvent.FinalizeSpawn event = events.stream().filter(e -> e.getEntity() == mob).findFirst().orElseThrow();
        assertEquals(MobSpawnType.EVENT, event.getSpawnType());
        // The event position lies 32 blocks from the player horizontally and equals the mob's x
        // and z, so the mob is placed before the event fires.
        assertEquals(32.0, Math.hypot(event.getX() - player.m_20185_(), event.getZ() - player.m_20189_()), 1e-6);
        assertEquals(mob.m_20185_(), event.getX());
        assertEquals(mob.m_20189_(), event.getZ());
        assertEquals(48.0, mob.m_21051_(Attributes.f_22277_).m_22111_(HordeEvent.FOLLOW_RANGE_MODIFIER).m_22218_());
    }

    @Test
    void noLogPropertySilencesTheScriptLog() throws IOException {
        // The condition value is -1, so fresh players meet it and each applyScripts call reaches
        // the logging step.
        HordeScriptLoader.INSTANCE.load(ResourceLocation.fromNamespaceAndPath("jalrilor", "test_script"),
                JsonParser.parseString("{\"condition\": {\"name\": \"hordes:player_day\", \"value\": -1}}").getAsJsonObject());
        ServerPlayer silenced = new ServerPlayer(level);
        ServerPlayer logged = new ServerPlayer(level);

        // The property is set only around the first call and cleared in finally, so the second
        // call logs as usual.
        System.setProperty("jalrilor.hordes.noLog", "true");
        try {
            HordeScriptLoader.INSTANCE.applyScripts(silenced);
        } finally {
            System.clearProperty("jalrilor.hordes.noLog");
        }
        HordeScriptLoader.INSTANCE.applyScripts(logged);

        // The log is searched for each player's m_20148_ string to tell which call wrote to it.
        String log = Files.readString(HordesLogger.LOG_FILE);
        assertFalse(log.contains(silenced.m_20148_().toString()));
        assertTrue(log.contains(logged.m_20148_().toString()));
    }
}
