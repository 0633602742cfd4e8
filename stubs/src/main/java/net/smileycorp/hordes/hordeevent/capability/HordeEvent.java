// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent.capability;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.smileycorp.hordes.common.event.HordeEndEvent;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.Playtime;

public class HordeEvent {
    public static final UUID FOLLOW_RANGE_MODIFIER = UUID.fromString("51cfe045-4ab2-40ea-9ba3-b3fbe4e4a4a2");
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

    public void setPlayer(ServerPlayer player) {
        setNextDay(player);
    }

    public void setNextDay(ServerPlayer player) {
        nextDay = data.getNextDay();
    }

    /**
     * This stub always spawns vanilla zombies on a 32-block ring at the player's height, while
     * Hordes picks its mobs from its horde spawn tables.
     */
    public void spawnWave(ServerPlayer player, int count) {
        ServerLevel level = player.m_284548_();
        for (int i = 0; i < count; i++) {
            double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
            Vec3 pos = new Vec3(player.m_20185_() + Math.cos(angle) * 32, player.m_20186_(), player.m_20189_() + Math.sin(angle) * 32);
            Zombie entity = new Zombie(level);
            loadEntity(level, entity, player, pos);
            finalizeEntity(entity, player);
        }
    }

    private void loadEntity(ServerLevel level, Mob entity, ServerPlayer player, Vec3 pos) {
        entity.finalizeSpawn(level, level.m_6436_(BlockPos.m_274446_(pos)), MobSpawnType.NATURAL, null, null);
        entity.setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.m_7967_(entity);
    }

    private void finalizeEntity(Mob entity, ServerPlayer player) {
        entity.m_21051_(Attributes.f_22277_).m_22125_(new AttributeModifier(FOLLOW_RANGE_MODIFIER, "hordes:follow_range", 75.0, AttributeModifier.Operation.ADDITION));
        entitiesSpawned.add(entity);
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
