// Stand-in for Create Crafts & Additions: only what jalrilor uses.
package com.mrh0.createaddition.energy;

import com.mrh0.createaddition.index.CAItems;

import net.minecraft.world.item.ItemStack;

public enum WireType {
    /**
     * The id, transfer rate and colour arguments are dropped here, while the real enum keeps them.
     */
    COPPER(0, 1000, 0xC9, 0x7D, 0x4D, new ItemStack(CAItems.COPPER_WIRE), new ItemStack(CAItems.COPPER_SPOOL)),
    GOLD(1, 4000, 0xF5, 0xCE, 0x3B, new ItemStack(CAItems.GOLD_WIRE), new ItemStack(CAItems.GOLD_SPOOL)),
    ELECTRUM(2, 16000, 0xC4, 0xBC, 0x6E, new ItemStack(CAItems.ELECTRUM_WIRE), new ItemStack(CAItems.ELECTRUM_SPOOL)),
    FESTIVE(3, 1000, 0xFF, 0x2A, 0x2A, new ItemStack(CAItems.COPPER_WIRE), new ItemStack(CAItems.FESTIVE_SPOOL));

    private final ItemStack drop;
    private final ItemStack sourceDrop;

    WireType(int id, int transferRate, int r, int g, int b, ItemStack drop, ItemStack sourceDrop) {
        this.drop = drop;
        this.sourceDrop = sourceDrop;
    }

    public ItemStack getDrop() {
        return drop;
    }

    public ItemStack getSourceDrop() {
        return sourceDrop;
    }
}
