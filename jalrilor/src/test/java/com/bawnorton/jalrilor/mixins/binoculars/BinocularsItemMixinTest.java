/*
 * Tests using binoculars on the client side, where use starts zooming and release stops it. On the
 * server, use and release each send a BinocularsAnimationMessage to another player in the level.
 */
package com.bawnorton.jalrilor.mixins.binoculars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.keerdm.binocularsmod.client.BinocularsZoom;
import com.keerdm.binocularsmod.item.BinocularsItem;
import com.keerdm.binocularsmod.network.ModNetworking;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BinocularsItemMixinTest {
    /**
     * One item instance serves both tests.
     */
    private final BinocularsItem binoculars = new BinocularsItem(new Item.Properties());

    @Test
    void useZoomsOnTheClientAndReleaseStopsIt() {
        Level level = new Level(Level.f_46428_, true, 1);
        Player player = new Player(level);

        binoculars.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(BinocularsZoom.isZooming());
        assertTrue(player.m_6117_());

        // Releasing with an empty stack and no use time is enough to end the zoom.
        binoculars.m_5551_(ItemStack.f_41583_, level, player, 0);
        assertFalse(BinocularsZoom.isZooming());
    }

    @Test
    void useOnTheServerBroadcastsTheAnimation() {
        ServerLevel level = TestServer.get().m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        ServerPlayer watcher = new ServerPlayer(level);
        level.addPlayer(player);
        // Both players are added so the watcher is in the level to receive the broadcast.
        level.addPlayer(watcher);

        binoculars.m_7203_(level, player, InteractionHand.MAIN_HAND);
        binoculars.m_5551_(ItemStack.f_41583_, level, player, 0);

        // Packets arrive in order: the start message with true first, then the stop message with
        // false, both carrying 1.0f.
        assertEquals(new ModNetworking.BinocularsAnimationMessage(player.m_19879_(), true, 1.0f), watcher.receivedPackets().get(0));
        assertEquals(new ModNetworking.BinocularsAnimationMessage(player.m_19879_(), false, 1.0f), watcher.receivedPackets().get(1));
    }
}
