// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;

    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Only stores the font and size, while Minecraft's version also clears widgets and calls
     * init().
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    public void m_169407_(boolean onlyChanged) {
    }

    public static boolean m_96637_() {
        return false;
    }
}
