// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_150651_(Player player) {
        return true;
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    /**
     * Minecraft also calls setChanged after storing the stack; this stub skips that call.
     */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
    }
}
