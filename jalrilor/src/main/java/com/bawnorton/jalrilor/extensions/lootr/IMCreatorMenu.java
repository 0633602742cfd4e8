/*
 * Rebuilds a menu's slots against a new container. redoMenu clears the slots, swaps the container,
 * has the implementer add the container's slots, then appends the 36 player-inventory slots, and
 * this order sets the order in which slots are added. The default methods position slots on an
 * 18-pixel grid and add them only through the abstract jalrilor$addSlot.
 */
package com.bawnorton.jalrilor.extensions.lootr;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public interface IMCreatorMenu {
    default void redoMenu(Container externalContainer, Inventory playerInventory){
        this.jalrilor$clearSlots();
        this.jalrilor$setContainer(externalContainer);
        this.jalrilor$reInitSlots(externalContainer);
        this.jalrilor$reInitPlayerInventory(playerInventory);
    }

    default void jalrilor$reInitPlayerInventory(Inventory inventory){
        // The defaults give a left edge of x=8, the main rows from y=84 and the hotbar at y=142.
        jalrilor$reInitPlayerInventory(inventory, 8, 84, 142);
    }

    /**
     * Main rows take inventory indices 9 to 35. With the defaults, si=0 and sj=0 gives index 9 at
     * (8,84), and si=2 and sj=8 gives index 35 at (152,120). Hotbar indices 0 to 8 follow on the
     * hotbarY row.
     */
    default void jalrilor$reInitPlayerInventory(Inventory inventory, int startX, int mainY, int hotbarY){
        // xPos/8, yPos+84 for playerSlots
        int si, sj;
        for (si = 0; si < 3; ++si)
            for (sj = 0; sj < 9; ++sj)
                this.jalrilor$addSlot(new Slot(inventory, sj + (si + 1) * 9, startX + sj * 18, mainY + si * 18));

        // xPos/8, yPos+142 for playerSlots
        for (si = 0; si < 9; ++si)
            this.jalrilor$addSlot(new Slot(inventory, si, startX + si * 18, hotbarY));
    }

    default void jalrilor$reInitGridSlots(Container externalContainer, int gridWidth, int xPos, int yPos, int customSlots){
        // lays the container slots out row by row, gridWidth slots per row
        for(int i = 0; i < customSlots; ++i){
            // With gridWidth 9, i=10 lands in column 1 of row 1 at (xPos+18, yPos+18). Each added
            // slot is also registered under its index i, and a customSlots of 0 adds nothing.
            jalrilor$putCustomSlot(i, this.jalrilor$addSlot(new Slot(externalContainer, i, xPos + (i % gridWidth) * 18, yPos + (i / gridWidth) * 18)));
        }
    }

    void jalrilor$clearSlots();
    void jalrilor$reInitSlots(Container custom);
    void jalrilor$setContainer(Container externalContainer);
    Container jalrilor$getContainer();
    Slot jalrilor$addSlot(Slot slot);
    void jalrilor$putCustomSlot(int index, Slot slot);
}
