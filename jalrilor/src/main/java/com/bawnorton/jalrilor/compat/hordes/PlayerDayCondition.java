/*
 * Lets Hordes data conditions test how far a player is into their own playtime calendar.
 * deserialize builds a condition from a JSON number. apply casts the player to Playtime and
 * divides that playtime by the configured day length.
 */
package com.bawnorton.jalrilor.compat.hordes;

import com.google.gson.JsonElement;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.common.HordesLogger;
import net.smileycorp.hordes.common.data.conditions.Condition;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.Playtime;

/**
 * True when the player's playtime day, as the horde calendar shows it, is past the given day.
 */
public class PlayerDayCondition implements Condition {
    private final int day;

    public PlayerDayCondition(int day) {
        this.day = day;
    }

    @Override
    public boolean apply(Level level, LivingEntity entity, ServerPlayer player, RandomSource rand) {
        // floorDiv rounds down. With a day length of 24000 and playtime 50000 the day is 2, so day
        // 1 passes and day 2 does not. A null player always fails.
        return player != null && Math.floorDiv(((Playtime) player).getPlaytime(), HordeEventConfig.dayLength.get()) > day;
    }

    /**
     * Any exception, such as one from a non-numeric element, is logged and turned into a null
     * result instead of being thrown.
     */
    public static PlayerDayCondition deserialize(JsonElement json) {
        try {
            return new PlayerDayCondition(json.getAsInt());
        } catch (Exception e) {
            HordesLogger.logError("Incorrect parameters for condition hordes:player_day", e);
        }
        return null;
    }
}
