/*
 * Checks two client paths of the Lost Cities compat. First, world-creation progress gathered on
 * the server side is drawn on the level loading screen while it is open, and is dropped once the
 * screen closes. Second, a rebuild-model packet marks blocks dirty only when its dimension matches
 * the client level. The first test fills a progress snapshot through spawn creation and highway
 * lookups before it renders anything. The second test puts a client level on the shared Minecraft
 * instance for the length of the checks.
 */
package com.bawnorton.jalrilor.client.compat.lostcities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.client.DCSharpClient;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.compat.lostcities.TestDimension;
import com.bawnorton.jalrilor.compat.lostcities.WorldCreationProgress;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import mcjty.lostcities.setup.ForgeEventHandlers;
import mcjty.lostcities.worldgen.highway.HighwayPlanningService;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.StoringChunkProgressListener;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class LostCitiesClientCompatTest {
    @Test
    void newWorldCreationShowsOnTheLoadingScreenUntilItCloses() {
        TestServer.get();
        LostCitiesCompat compat = JalriLor.getCompat().getLostCitiesCompat().orElseThrow();
        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("new-world")), Level.f_46428_, 1L);
        HighwayPlanningService highways = new HighwayPlanningService();
        new ForgeEventHandlers().createSpawnPoint(level, new TestDimension(level.m_46472_(), highways));
        // The same highway cell is looked up twice; the snapshot below still reports one searched
        // entry and a single hub at (48, 16).
        highways.getHighwayInfo(40, 8);
        highways.getHighwayInfo(40, 8);
        WorldCreationProgress.Snapshot snapshot = compat.getWorldCreation().snapshot();
        // The spawn stays at the origin, and no highway counts as active at snapshot time even
        // though a hub was found.
        assertEquals(new WorldCreationProgress.Point(0, 0), snapshot.spawn());
        assertEquals(1, snapshot.searched());
        assertEquals(List.of(new WorldCreationProgress.Point(48, 16)), snapshot.hubs());
        assertEquals(0, snapshot.activeHighways());

        // The screen is set up at 320 by 240 and rendered into a fresh GuiGraphics, whose drawn()
        // list records each text draw as "text " plus the string.
        LevelLoadingScreen screen = new LevelLoadingScreen(new StoringChunkProgressListener());
        screen.m_6575_(Minecraft.m_91087_(), 320, 240);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        String title = DCSharpClient.getCompat().getLostCitiesCompat().orElseThrow().worldCreationTitle().getString();
        // While progress exists, the compat title is drawn and the plain "text 0%" line is not.
        assertTrue(graphics.drawn().contains("text " + title), graphics.drawn().toString());
        assertFalse(graphics.drawn().contains("text 0%"));

        // removed() drops the progress, so getWorldCreation() returns null and the next render
        // draws only "text 0%".
        screen.removed();
        assertNull(compat.getWorldCreation());
        graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        assertEquals(List.of("text 0%"), graphics.drawn());
    }

    @Test
    void rebuildPacketRerendersItsPositionsInThePlayersDimension() {
        TestServer.get();
        ClientLevel level = new ClientLevel(Level.f_46428_, 0L);
        // The f_91073_ field is set back to null in the finally block, so a failed assertion does
        // not leave this level on the shared instance for later tests.
        Minecraft.m_91087_().f_91073_ = level;
        try {
            BlockPos pos = new BlockPos(20, 64, 40);
            // The packet carries f_46429_ while the client level was built with f_46428_, so
            // nothing is marked dirty; the matching packet below marks exactly pos (20, 64, 40).
            ClientboundRebuildModelPacket.handle(new ClientboundRebuildModelPacket(Level.f_46429_, new ChunkPos(1, 2), List.of(pos)));
            assertTrue(level.dirtyBlocks().isEmpty());
            ClientboundRebuildModelPacket.handle(new ClientboundRebuildModelPacket(Level.f_46428_, new ChunkPos(1, 2), List.of(pos)));
            assertEquals(Set.of(pos), level.dirtyBlocks());
        } finally {
            Minecraft.m_91087_().f_91073_ = null;
        }
    }
}
