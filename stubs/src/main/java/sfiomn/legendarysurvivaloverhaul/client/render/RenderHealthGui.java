// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.client.render;

import net.minecraft.client.gui.GuiGraphics;

import sfiomn.legendarysurvivaloverhaul.common.integration.overflowingbars.OverflowingBarsUtil;

public class RenderHealthGui {
    public static void drawHealthBar(GuiGraphics gui, int left, int top, int hearts) {
        int rows = OverflowingBarsUtil.isHealthBarOverflowing() ? 1 : (hearts + 9) / 10;
        for (int row = 0; row < rows; row++) {
            int y = top - row * 10;
            gui.m_280509_(left, y, left + 8 * Math.min(10, hearts - row * 10), y + 9, 0xFFFF1313);
        }
    }
}
