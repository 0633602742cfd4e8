/*
 * Checks the hordes:player_day condition as read from JSON by DataRegistry.readCondition. With
 * value 2, a player on day 3 passes and a player on day 1 fails. A value given as an object yields
 * null and leaves an entry naming the condition in the Hordes log file.
 */
package com.bawnorton.jalrilor.compat.hordes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.common.HordesLogger;
import net.smileycorp.hordes.common.data.DataRegistry;
import net.smileycorp.hordes.common.data.conditions.Condition;
import net.smileycorp.hordes.hordeevent.Playtime;
import org.junit.jupiter.api.Test;

class PlayerDayConditionTest {
    private final ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);

    /**
     * Builds a fresh player whose playtime is day × 24000 + 100, 100 ticks into that day (72100
     * for day 3), and passes the same player as both player arguments.
     */
    private boolean passes(Condition condition, int day) {
        ServerPlayer player = new ServerPlayer(level);
        ((Playtime) player).setPlaytime(day * 24000L + 100);
        return condition.apply(level, player, player, level.f_46441_);
    }

    @Test
    void playerDayFromJsonPassesOnlyPastTheGivenDay() throws IOException {
        Condition condition = DataRegistry.readCondition(JsonParser.parseString("{\"name\": \"hordes:player_day\", \"value\": 2}").getAsJsonObject());
        assertTrue(passes(condition, 3));
        assertFalse(passes(condition, 1));

        JsonObject bad = JsonParser.parseString("{\"name\": \"hordes:player_day\", \"value\": {\"day\": 2}}").getAsJsonObject();
        assertNull(DataRegistry.readCondition(bad));
        // The log check only shows that the condition name was written at some point, because the
        // file is shared with other tests.
        assertTrue(Files.readString(HordesLogger.LOG_FILE).contains("hordes:player_day"));
    }
}
