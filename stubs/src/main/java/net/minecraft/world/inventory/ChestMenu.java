// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    private ChestMenu(int containerId, Container container) {
        super(null, containerId);
        this.container = container;
    }

    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        // No slots are added, while Minecraft adds the container's slots and the player
        // inventory's slots.
        return new ChestMenu(containerId, container);
    }

    public Container m_39261_() {
        return container;
    }
}
