// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;

public class HordeEventHandler {
    /**
     * This method can only start an event. Nothing here counts the timer down or spawns waves,
     * which Hordes does on each tick of an active event.
     */
    public void playerTick(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        int time = (int) (level.m_46468_() % HordeEventConfig.dayLength.get());
        HordeEvent horde = HordeSavedData.getData(level).getEvent(player);
        int day = horde.getCurrentDay(player);
        if (!horde.isActive() && day >= horde.getNextDay() && time >= HordeEventConfig.hordeStartTime.get()) {
            horde.tryStartEvent(player, HordeEventConfig.hordeSpawnDuration.get(), false);
        }
    }
}
