// Stand-in for ParCool: only what jalrilor uses.
package com.alrex.parcool.common.capability;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class Parkourability {
    public static final Capability<Parkourability> PARKOURABILITY_CAPABILITY = new Capability<>(Parkourability::new);
    public int staminaLimit = 2000;

    public static Parkourability get(Player player) {
        return player.getCapability(PARKOURABILITY_CAPABILITY).orElse(null);
    }

    public void CopyFrom(Parkourability original) {
        staminaLimit = original.staminaLimit;
    }
}
