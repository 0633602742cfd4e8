// Stand-in for ParCool: only what jalrilor uses.
package com.alrex.parcool.common.handlers;

import com.alrex.parcool.common.capability.Parkourability;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerCloneHandler {
    public static void onClone(PlayerEvent.Clone event) {
        Parkourability from = Parkourability.get(event.getOriginal());
        Parkourability to = Parkourability.get(event.getEntity());
        if (from != null && to != null) to.CopyFrom(from);
    }
}
