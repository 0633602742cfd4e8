// Stand-in for Lost Souls: only what jalrilor uses.
package mcjty.lostsouls;

import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostsouls.data.LostChunkData;
import mcjty.lostsouls.data.LostSoulData;
import mcjty.lostsouls.setup.ModSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ForgeEventHandlers {
    public void onTickEvent(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        ILostCityInformation lost = ModSetup.lostCities.getLostInfo(level);
        if (lost == null) return;
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos pos = player.m_20183_();
            handleSpawn(player, lost, lost.getChunkInfo(pos.m_123341_() >> 4, pos.m_123343_() >> 4).getBuildingType() != null);
        }
    }

    private void handleSpawn(ServerPlayer player, ILostCityInformation lost, boolean entered) {
        BlockPos pos = player.m_20183_();
        LostChunkData data = LostSoulData.getSoulData(player.m_9236_(), pos.m_123341_() >> 4, pos.m_123343_() >> 4, lost);
        if (!entered || !data.isHaunted() || data.getNumberSpawned() >= data.getTotalMobs()) return;
        // Always one zombie per tick at the player's position; Lost Souls chooses spawned mobs
        // from its config.
        Zombie zombie = new Zombie(player.m_9236_());
        zombie.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        player.m_9236_().m_7967_(zombie);
        data.newSpawn();
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
        Level level = event.getLevel();
        ILostCityInformation lost = ModSetup.lostCities.getLostInfo(level);
        if (lost == null) return;
        BlockPos pos = event.getPos();
        LostChunkData data = LostSoulData.getSoulData(level, pos.m_123341_() >> 4, pos.m_123343_() >> 4, lost);
        if (data.isHaunted() && data.getNumberKilled() < data.getTotalMobs()) event.setCanceled(true);
    }
}
