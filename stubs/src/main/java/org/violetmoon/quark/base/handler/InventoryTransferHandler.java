// Stand-in for Quark: only what jalrilor uses.
package org.violetmoon.quark.base.handler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class InventoryTransferHandler {
    public static boolean accepts(AbstractContainerMenu container, Player player) {
        for (Slot slot : container.f_38839_) {
            if (slot.f_40218_ != player.m_150109_()) return true;
        }
        return false;
    }
}
