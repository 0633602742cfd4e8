/*
 * Drawing code reaches the server-side LostCitiesCompat through JalriLor.getCompat, so the
 * integrated server's search and this screen share one WorldCreationProgress. snapshot yields null
 * when the compat, its progress or the snapshot is missing. Both renderWorldCreation and
 * worldCreationTitle fall back on that null. handlePacket stands apart from the progress code and
 * only re-renders the positions the server names.
 */
package com.bawnorton.jalrilor.client.compat.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.compat.lostcities.WorldCreationProgress;
import com.bawnorton.jalrilor.network.clientbound.ClientboundRebuildModelPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.progress.StoringChunkProgressListener;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Client side of the Lost Cities compat: rebuilds block models the server names, and draws the
 * world-creation progress that the integrated server records.
 */
public class LostCitiesClientCompat {
    /**
     * Side of the square map in pixels. The map is offset by half of this to centre it on the
     * screen.
     */
    private static final int MAP_SIZE = 128;

    public void handlePacket(ClientboundRebuildModelPacket packet) {
        // The client level can be null; the check below covers that.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Positions of another dimension are stale once the player has left it.
        if (level == null || !level.m_46472_().equals(packet.dimension())) return;
        // The same state is passed as old and new, so the block is re-rendered but does not
        // change.
        for (BlockPos pos : packet.positions()) {
            BlockState state = level.m_8055_(pos);
            // Flag 8 re-renders the section on the main thread at once.
            level.m_7260_(pos, state, state, 8);
        }
    }

    /**
     * @return false when no world is being created, so the vanilla screen draws instead
     */
    public boolean renderWorldCreation(GuiGraphics graphics, Font font, int width, int height, StoringChunkProgressListener listener) {
        // A fresh snapshot is taken on every call, so each frame shows the latest progress.
        WorldCreationProgress.Snapshot snapshot = snapshot();
        if (snapshot == null) return false;

        // Example: on a 320x240 screen, top is 120-64=56 and left is 160-64=96, so the map covers
        // x 96 to 223 and z 56 to 183.
        int top = height / 2 - MAP_SIZE / 2;
        int left = width / 2 - MAP_SIZE / 2;
        // The title sits two font lines above the map.
        graphics.m_280653_(font, worldCreationTitle(), width / 2, top - 2 * font.f_92710_, 0xFFFFFF);
        graphics.m_280509_(left, top, left + MAP_SIZE, top + MAP_SIZE, 0xFF202020);

        // The map is centred on the search cursor; one pixel is one cell.
        WorldCreationProgress.Point cursor = snapshot.cursor();
        int scale = snapshot.cellSize();
        for (WorldCreationProgress.Cell cell : snapshot.cells()) {
            // The offset from the cursor is divided by cellSize and added to the map centre. With
            // cellSize 16, a cell 320 units east lands 20 pixels right of centre. Integer division
            // truncates toward zero, so offsets from -15 to 15 all share the centre column.
            int x = left + MAP_SIZE / 2 + (cell.x() - cursor.x()) / scale;
            int z = top + MAP_SIZE / 2 + (cell.z() - cursor.z()) / scale;
            // Cells outside the 128-pixel square are skipped rather than clipped.
            if (x < left || z < top || x >= left + MAP_SIZE || z >= top + MAP_SIZE) continue;
            graphics.m_280509_(x, z, x + 1, z + 1, cell.residential() ? 0xFF40C040 : 0xFF606060);
        }
        for (WorldCreationProgress.Point hub : snapshot.hubs()) {
            int x = left + MAP_SIZE / 2 + (hub.x() - cursor.x()) / scale;
            int z = top + MAP_SIZE / 2 + (hub.z() - cursor.z()) / scale;
            // Hubs are drawn after the cells, so they sit on top, as 3x3 squares from x-1 to x+2.
            // Only the centre pixel is bounds-checked, so a hub on the edge can draw one pixel
            // past the map.
            if (x >= left && z >= top && x < left + MAP_SIZE && z < top + MAP_SIZE) graphics.m_280509_(x - 1, z - 1, x + 2, z + 2, 0xFFE0C040);
        }

        // Shows searched, sampled and active highway counts, then the vanilla listener's
        // percentage.
        String stats = snapshot.searched() + " / " + snapshot.sampled() + " / " + snapshot.activeHighways() + " - " + listener.m_9674_() + "%";
        graphics.m_280653_(font, Component.m_237113_(stats), width / 2, top + MAP_SIZE + font.f_92710_, 0xA0A0A0);
        return true;
    }

    /**
     * A found spawn beats active highways, which beat searching. Without a snapshot the title is
     * the searching one.
     */
    public Component worldCreationTitle() {
        WorldCreationProgress.Snapshot snapshot = snapshot();
        if (snapshot != null && snapshot.spawn() != null) return Component.m_237115_("jalrilor.world_creation.spawn_found");
        return Component.m_237115_(snapshot != null && snapshot.activeHighways() > 0 ? "jalrilor.world_creation.highways" : "jalrilor.world_creation.searching");
    }

    /**
     * Does nothing when Lost Cities compat is absent.
     */
    public void clearWorldCreation() {
        JalriLor.getCompat().getLostCitiesCompat().ifPresent(LostCitiesCompat::clearWorldCreation);
    }

    private static WorldCreationProgress.Snapshot snapshot() {
        WorldCreationProgress progress = JalriLor.getCompat().getLostCitiesCompat().map(LostCitiesCompat::getWorldCreation).orElse(null);
        return progress == null ? null : progress.snapshot();
    }
}
