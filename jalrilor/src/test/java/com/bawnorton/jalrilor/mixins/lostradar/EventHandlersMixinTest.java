/*
 * Checks that Lost Radar's set of known chunks is carried over to the respawned player, even
 * though the dead player's capabilities were invalidated before the clone event. One chunk is
 * recorded on the dead player, onPlayerCloned runs with the death flag set, and the respawned
 * player must end up with exactly that set.
 */
package com.bawnorton.jalrilor.mixins.lostradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bawnorton.jalrilor.TestServer;

import java.util.Set;

import mcjty.lostradar.EventHandlers;
import mcjty.lostradar.setup.ModSetup;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class EventHandlersMixinTest {
    @Test
    void mapKnowledgeSurvivesDeath() {
        ServerLevel level = TestServer.get().m_129783_();
        ServerPlayer dead = new ServerPlayer(level);
        ServerPlayer respawned = new ServerPlayer(level);
        dead.getCapability(ModSetup.PLAYER_KNOWLEDGE).ifPresent(knowledge -> knowledge.getKnownChunks().add(new ChunkPos(3, -4)));
        // Death invalidates the old player's capabilities before the clone event.
        dead.invalidateCaps();

        // The last argument, true, marks this clone as a death and not a return from the End,
        // which is the path where capabilities were already invalidated.
        new EventHandlers().onPlayerCloned(new PlayerEvent.Clone(respawned, dead, true));

        assertEquals(Set.of(new ChunkPos(3, -4)), respawned.getCapability(ModSetup.PLAYER_KNOWLEDGE).orElse(null).getKnownChunks());
        // The dead player's capability stays absent afterwards, so the copy was read without
        // bringing the old capability back.
        assertFalse(dead.getCapability(ModSetup.PLAYER_KNOWLEDGE).isPresent());
    }
}
