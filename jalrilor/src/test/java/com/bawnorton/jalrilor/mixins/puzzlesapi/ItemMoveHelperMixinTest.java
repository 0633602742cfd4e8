/*
 * Puts a 100-item stack into a one-slot crafting container through ItemMoveHelper.setItemInSlot.
 * The slot must take 64, and the given stack must keep the other 36 (100 minus 64) instead of
 * losing them or placing all 100 in the slot.
 */
package com.bawnorton.jalrilor.mixins.puzzlesapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;

import fuzs.puzzlesapi.impl.iteminteractions.world.inventory.ItemMoveHelper;

import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ItemMoveHelperMixinTest {
    @Test
    void oversizedStackKeepsWhatDidNotFit() {
        TestServer.get();
        TransientCraftingContainer container = new TransientCraftingContainer(null, 1, 1);
        ItemStack stack = new ItemStack(new Item(new Item.Properties()), 100);

        ItemMoveHelper.setItemInSlot(container, 0, stack);

        assertEquals(64, container.m_8020_(0).m_41613_());
        assertEquals(36, stack.m_41613_());
    }
}
