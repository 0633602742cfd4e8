// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent.capability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.smileycorp.hordes.config.HordeEventConfig;

public class HordeSavedData extends SavedData {
    private final Map<UUID, HordeEvent> events = new HashMap<>();
    private int nextDay;

    public void load(CompoundTag nbt) {
        nextDay = nbt.m_128451_("next_day");
        CompoundTag players = nbt.m_128469_("players");
        for (String uuid : players.m_128431_()) {
            HordeEvent event = new HordeEvent(this);
            event.load(players.m_128469_(uuid));
            events.put(UUID.fromString(uuid), event);
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128405_("next_day", nextDay);
        CompoundTag players = new CompoundTag();
        events.forEach((uuid, event) -> players.m_128365_(uuid.toString(), event.save()));
        nbt.m_128365_("players", players);
        return nbt;
    }

    public HordeEvent getEvent(Player player) {
        if (player == null) return null;
        return events.computeIfAbsent(player.m_20148_(), uuid -> {
            m_77762_();
            HordeEvent event = new HordeEvent(this);
            if (player instanceof ServerPlayer serverPlayer) event.setPlayer(serverPlayer);
            return event;
        });
    }

    public int getNextDay() {
        return nextDay;
    }

    public int getNextDay(int day) {
        return day + HordeEventConfig.hordeSpawnDays.get();
    }

    public static HordeSavedData getData(ServerLevel level) {
        return level.m_7726_().m_8483_().m_164861_(nbt -> {
            HordeSavedData data = getCleanData(level);
            data.load(nbt);
            return data;
        }, () -> getCleanData(level), "hordes");
    }

    public static HordeSavedData getCleanData(ServerLevel level) {
        HordeSavedData data = new HordeSavedData();
        data.nextDay = HordeEventConfig.hordeSpawnDays.get();
        return data;
    }
}
