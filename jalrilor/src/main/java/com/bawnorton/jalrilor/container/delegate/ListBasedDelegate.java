/*
 * Keeps stacks in its own ArrayList copy of the given list, so later changes to the caller's list
 * do not change the slot count.
 */
package com.bawnorton.jalrilor.container.delegate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ListBasedDelegate implements ContainerDelegate {
    private final List<ItemStack> items;

    public ListBasedDelegate(List<ItemStack> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getSlots() {
        return items.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack extractItem(int slot, int amount) {
        ItemStack stack = items.get(slot);
        // Extraction is all or nothing: with m_41613_ at 5 and amount 8 it returns f_41583_ and
        // leaves the slot as it is, while with amount 5 it calls m_41620_(5).
        if (stack.m_41619_() || stack.m_41613_() < amount) {
            return ItemStack.f_41583_;
        }
        ItemStack extracted = stack.m_41620_(amount);
        // Reads the same stack after m_41620_, so the slot is reset to f_41583_ only when that
        // call left its m_41613_ at 0.
        if (stack.m_41613_() == 0) {
            items.set(slot, ItemStack.f_41583_);
        }
        return extracted;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        items.set(slot, stack.m_41777_());
    }
}
