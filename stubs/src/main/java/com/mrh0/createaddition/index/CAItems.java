// Stand-in for Create Crafts & Additions: only what jalrilor uses.
package com.mrh0.createaddition.index;

import net.minecraft.world.item.Item;

public class CAItems {
    /**
     * None of these items is registered, unlike the real ones, which are registered game items.
     */
    public static final Item COPPER_WIRE = new Item(new Item.Properties());
    public static final Item GOLD_WIRE = new Item(new Item.Properties());
    public static final Item ELECTRUM_WIRE = new Item(new Item.Properties());
    public static final Item COPPER_SPOOL = new Item(new Item.Properties());
    public static final Item GOLD_SPOOL = new Item(new Item.Properties());
    public static final Item ELECTRUM_SPOOL = new Item(new Item.Properties());
    public static final Item FESTIVE_SPOOL = new Item(new Item.Properties());
}
