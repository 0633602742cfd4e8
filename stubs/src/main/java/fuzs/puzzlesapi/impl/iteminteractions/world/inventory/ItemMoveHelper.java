// Stand-in for Puzzles API: only what jalrilor uses.
package fuzs.puzzlesapi.impl.iteminteractions.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ItemMoveHelper {
    public static void setItemInSlot(Container container, int slot, ItemStack stack) {
        container.m_6836_(slot, stack.m_255036_(Math.min(stack.m_41613_(), container.m_6893_())));
        stack.setCount(0);
    }
}
