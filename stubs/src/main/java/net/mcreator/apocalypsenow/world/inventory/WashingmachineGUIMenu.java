// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class WashingmachineGUIMenu extends AbstractContainerMenu {
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    public WashingmachineGUIMenu(int id) {
        super(null, id);
    }
}
