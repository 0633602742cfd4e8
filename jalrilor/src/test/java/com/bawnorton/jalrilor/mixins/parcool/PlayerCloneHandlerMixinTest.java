/*
 * Sets a dead player's staminaLimit to 500, invalidates its capabilities, and then runs ParCool's
 * clone handler with a respawned player. The respawned player must end with 500 rather than the
 * default 2000 in Parkourability, so the copy has to reach the original's data after invalidation.
 */
package com.bawnorton.jalrilor.mixins.parcool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alrex.parcool.common.capability.Parkourability;
import com.alrex.parcool.common.handlers.PlayerCloneHandler;
import com.bawnorton.jalrilor.TestServer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class PlayerCloneHandlerMixinTest {
    @Test
    void parkourabilitySurvivesDeath() {
        TestServer.get();
        Level level = new Level(Level.f_46428_, false, 1);
        Player dead = new Player(level);
        Parkourability.get(dead).staminaLimit = 500;
        dead.invalidateCaps();
        Player respawned = new Player(level);

        PlayerCloneHandler.onClone(new PlayerEvent.Clone(respawned, dead, true));

        assertEquals(500, Parkourability.get(respawned).staminaLimit);
    }
}
