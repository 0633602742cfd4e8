// Stand-in for Zombie Extreme: only what jalrilor uses.
package zombie_extreme.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class FridgeGUIMenu extends AbstractContainerMenu {
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    public FridgeGUIMenu(int id, Inventory inventory, Container container) {
        // Null menu type, so getType throws; the mod registers one.
        super(null, id);
        for (int i = 0; i < container.m_6643_(); i++) customSlots.put(i, m_38897_(new Slot(container, i, 0, 0)));
    }
}
