/*
 * Checks that RenderHealthGui.drawHealthBar, given 10, 200 and 30, records exactly one draw in a
 * fresh GuiGraphics.
 */
package com.bawnorton.jalrilor.client.mixins.legendarysurvivaloverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;
import sfiomn.legendarysurvivaloverhaul.client.render.RenderHealthGui;

class RenderHealthGuiMixinTest {
    @Test
    void healthBarIsDrawnInOneCompactRow() {
        GuiGraphics graphics = new GuiGraphics();

        RenderHealthGui.drawHealthBar(graphics, 10, 200, 30);

        assertEquals(1, graphics.drawn().size());
    }
}
