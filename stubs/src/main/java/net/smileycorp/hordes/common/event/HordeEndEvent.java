// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;

public class HordeEndEvent extends Event {
    private final ServerPlayer player;
    private final HordeEvent horde;

    public HordeEndEvent(ServerPlayer player, HordeEvent horde) {
        this.player = player;
        this.horde = horde;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public HordeEvent getHorde() {
        return horde;
    }
}
