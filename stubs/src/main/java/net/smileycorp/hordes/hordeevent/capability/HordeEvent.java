// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent.capability;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.smileycorp.hordes.common.event.HordeEndEvent;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.Playtime;

public class HordeEvent {
    private final Set<Mob> entitiesSpawned = new HashSet<>();
    private final HordeSavedData data;
    private int timer;
    private int day;
    private int nextDay;

    HordeEvent(HordeSavedData data) {
        this.data = data;
        this.nextDay = data.getNextDay();
    }

    void load(CompoundTag nbt) {
        timer = nbt.m_128451_("timer");
        day = nbt.m_128451_("day");
        nextDay = nbt.m_128451_("nextDay");
    }

    CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("timer", timer);
        nbt.m_128405_("day", day);
        nbt.m_128405_("nextDay", nextDay);
        return nbt;
    }

    public boolean isActive() {
        return timer > 0;
    }

    public int getNextDay() {
        return nextDay;
    }

    public int getCurrentDay(ServerPlayer player) {
        long time = HordeEventConfig.hordeEventByPlayerTime.get() ? ((Playtime) player).getPlaytime() : player.m_9236_().m_46468_();
        return (int) Math.floorDiv(time, (long) HordeEventConfig.dayLength.get());
    }

    public boolean isHordeDay(ServerPlayer player) {
        return player != null && getCurrentDay(player) >= nextDay;
    }

    public void tryStartEvent(ServerPlayer player, int duration, boolean isCommand) {
        if (player == null || isActive()) return;
        timer = duration;
        day = getCurrentDay(player);
        nextDay = data.getNextDay(day);
        data.m_77762_();
    }

    public void stopEvent(ServerPlayer player, boolean isCommand) {
        MinecraftForge.EVENT_BUS.post(new HordeEndEvent(player, this));
        timer = 0;
        entitiesSpawned.clear();
        data.m_77762_();
    }
}
