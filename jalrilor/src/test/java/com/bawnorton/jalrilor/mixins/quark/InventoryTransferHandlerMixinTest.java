/*
 * Checks that Quark's InventoryTransferHandler.accepts returns false for four listed menus from
 * Create and Immersive Engineering, and true for a plain anonymous menu. Every menu shares the
 * same 3x3 contents and id 1, so the menu class is the only difference between the refused cases
 * and the accepted one.
 */
package com.bawnorton.jalrilor.mixins.quark;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blusunrize.immersiveengineering.common.gui.SorterMenu;

import com.bawnorton.jalrilor.TestServer;
import com.simibubi.create.content.equipment.blueprint.BlueprintMenu;
import com.simibubi.create.content.logistics.filter.FilterMenu;
import com.simibubi.create.content.logistics.redstoneRequester.RedstoneRequesterMenu;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.violetmoon.quark.base.handler.InventoryTransferHandler;

class InventoryTransferHandlerMixinTest {
    @Test
    void listedMenusRefuseTransfersAndOthersAllowThem() {
        TestServer.get();
        Player player = new Player(new Level(Level.f_46428_, false, 1));
        Container contents = new TransientCraftingContainer(null, 3, 3);

        for (AbstractContainerMenu menu : List.of(new FilterMenu(1, contents), new RedstoneRequesterMenu(1, contents), new SorterMenu(1, contents), new BlueprintMenu(1, contents))) {
            // The message is the menu's simple class name, so a failure shows which listed menu
            // was accepted.
            assertFalse(InventoryTransferHandler.accepts(menu, player), menu.getClass().getSimpleName());
        }
        // The instance initializer adds one slot over contents slot 0, the same setup SorterMenu
        // uses, and passes null as the menu type.
        AbstractContainerMenu chest = new AbstractContainerMenu(null, 1) {
            {
                m_38897_(new Slot(contents, 0, 0, 0));
            }
        };
        assertTrue(InventoryTransferHandler.accepts(chest, player));
    }
}
