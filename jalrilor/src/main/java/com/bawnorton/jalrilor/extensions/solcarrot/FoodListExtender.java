/*
 * Declares one boolean query, jalrilor$hasForgotten, that takes the Item to test.
 */
package com.bawnorton.jalrilor.extensions.solcarrot;

import net.minecraft.world.item.Item;

public interface FoodListExtender {
    boolean jalrilor$hasForgotten(Item testItem);
}
