/*
 * Presents a ContainerDelegate as a Container by forwarding slot count, reads, removals and writes
 * to it, keeping no slot state of its own. m_6596_ does nothing, and m_6542_ returns true for
 * every player.
 */
package com.bawnorton.jalrilor.container;

import com.bawnorton.jalrilor.container.delegate.ContainerDelegate;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimulatedContainer implements Container {
    private final ContainerDelegate delegate;

    public SimulatedContainer(ContainerDelegate delegate) {
        this.delegate = delegate;
    }

    public int m_6643_() {
        return delegate.getSlots();
    }

    public boolean m_7983_() {
        // Stops at the first slot whose stack fails m_41619_; with zero slots the loop never runs
        // and the result is true.
        boolean empty = true;
        for (int i = 0; i < delegate.getSlots(); i++) {
            if (!delegate.getStackInSlot(i).m_41619_()) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    public ItemStack m_8020_(int slot) {
        return delegate.getStackInSlot(slot);
    }

    public ItemStack m_7407_(int slot, int amount) {
        // The result depends on the delegate: ListBasedDelegate gives ItemStack.f_41583_ and
        // removes nothing when amount exceeds the stack's m_41613_.
        return delegate.extractItem(slot, amount);
    }

    public ItemStack m_8016_(int slot) {
        // Asks for the whole stack, so the all-or-nothing ListBasedDelegate empties the slot.
        return delegate.extractItem(slot, delegate.getStackInSlot(slot).m_41613_());
    }

    public void m_6836_(int slot, ItemStack stack) {
        delegate.setStackInSlot(slot, stack);
    }

    public void m_6596_() {
        // No-op
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
        // Writes go through setStackInSlot, so ListBasedDelegate stores the m_41777_ result of
        // f_41583_.
        for (int i = 0; i < delegate.getSlots(); i++) {
            delegate.setStackInSlot(i, ItemStack.f_41583_);
        }
    }
}
