/*
 * Slot-indexed item storage behind SimulatedContainer; ListBasedDelegate implements it over a
 * list.
 */
package com.bawnorton.jalrilor.container.delegate;

import net.minecraft.world.item.ItemStack;

public interface ContainerDelegate {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    ItemStack extractItem(int slot, int amount);
    void setStackInSlot(int slot, ItemStack stack);
}
