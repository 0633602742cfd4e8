// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + "," + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    /**
     * Records the text only, while Minecraft draws it centred on x.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add("text " + text.getString());
    }

    public List<String> drawn() {
        return drawn;
    }
}
