// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    public final int f_92710_ = 9;
    private final List<String> drawn = new ArrayList<>();

    /**
     * Counts a fixed six per character, while Minecraft adds up each glyph's own advance.
     */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_271703_(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
        drawn.add(text);
        return (int) x + m_92895_(text);
    }

    public List<String> drawn() {
        return drawn;
    }

    public enum DisplayMode {
        SEE_THROUGH
    }
}
