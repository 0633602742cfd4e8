/*
 * Checks the horde beacon item through two uses. A non-creative use must advance the player's
 * Playtime value and play-time stat by ten days, start that player's horde event, play the radar
 * sound last and empty the hand. A use with the flag f_35937_ set must leave the one-item stack in
 * place. The use helper gives each call its own new player and its own fresh beacon stack, so the
 * two cases do not share a hand.
 */
package com.bawnorton.jalrilor.compat.hordes.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.smileycorp.hordes.hordeevent.Playtime;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;
import org.junit.jupiter.api.Test;

class HordeBeaconTest {
    private final ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);
    private final Item beacon = JalriLor.getCompat().getHordesCompat().orElseThrow().getItems().hordeBeacon.get();

    /**
     * Sets f_35937_ from the argument before the beacon goes into the main hand, so the flag is
     * already in place when m_7203_ runs.
     */
    private ServerPlayer use(boolean creative) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_150110_().f_35937_ = creative;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(beacon));
        beacon.m_7203_(level, player, InteractionHand.MAIN_HAND);
        return player;
    }

    @Test
    void useAdvancesPlaytimeByTheHordeIntervalStartsAHordeAndIsConsumed() {
        // Registers the radar sound only when its key is absent, so repeated runs against the same
        // registry do not add the key twice. The value is then read back from the registry, so the
        // assertion compares against the registered instance.
        if (!ForgeRegistries.SOUND_EVENTS.containsKey(JalriLor.dcRl("misc.survivor_radar"))) {
            ForgeRegistries.SOUND_EVENTS.register(JalriLor.dcRl("misc.survivor_radar"), SoundEvent.m_262824_(JalriLor.dcRl("misc.survivor_radar")));
        }
        SoundEvent radar = ForgeRegistries.SOUND_EVENTS.getValue(JalriLor.dcRl("misc.survivor_radar"));

        ServerPlayer player = use(false);

        Stat<?> playTime = Stats.f_12988_.m_12902_(Stats.f_144255_);
        // 10 * 24000 is ten days at the 24000-per-day scale the calendar test also uses. The value
        // read through the Playtime cast and the stat must both hold it.
        assertEquals(10 * 24000L, ((Playtime) player).getPlaytime());
        assertEquals(10 * 24000, player.m_8951_().m_13015_(playTime));
        assertTrue(HordeSavedData.getData(level).getEvent(player).isActive());
        // Only the last recorded sound is compared, so other sounds played earlier during the use
        // do not fail the test.
        assertEquals(radar, level.playedSounds().get(level.playedSounds().size() - 1));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

        // Here the one-item stack must still hold one item, unlike the empty hand left by the
        // non-creative use above.
        assertEquals(1, use(true).m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }
}
