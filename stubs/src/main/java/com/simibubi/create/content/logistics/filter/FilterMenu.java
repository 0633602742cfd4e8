// Stand-in for Create: only what jalrilor uses.
package com.simibubi.create.content.logistics.filter;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class FilterMenu extends AbstractContainerMenu {
    public FilterMenu(int id, Container contents) {
        super(null, id);
        // Only this one slot is added, whereas Create's menu also holds the player's inventory.
        m_38897_(new Slot(contents, 0, 0, 0));
    }
}
