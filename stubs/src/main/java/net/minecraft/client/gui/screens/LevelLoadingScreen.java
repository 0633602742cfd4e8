// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.progress.StoringChunkProgressListener;

public class LevelLoadingScreen extends Screen {
    private final StoringChunkProgressListener f_96138_;

    public LevelLoadingScreen(StoringChunkProgressListener progressListener) {
        super(Component.m_237113_(""));
        this.f_96138_ = progressListener;
    }

    public void removed() {
        m_169407_(true);
    }

    /**
     * Draws only the percentage text, while Minecraft also renders the chunk progress map.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(guiGraphics);
        guiGraphics.m_280653_(f_96547_, Component.m_237113_(getFormattedProgress()), f_96543_ / 2, f_96544_ / 2 - 30, 0xFFFFFF);
    }

    private String getFormattedProgress() {
        return Math.max(0, Math.min(f_96138_.m_9674_(), 100)) + "%";
    }
}
