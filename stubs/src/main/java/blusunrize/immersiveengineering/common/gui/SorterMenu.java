// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.common.gui;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class SorterMenu extends AbstractContainerMenu {
    public SorterMenu(int id, Container contents) {
        super(null, id);
        m_38897_(new Slot(contents, 0, 0, 0));
    }
}
