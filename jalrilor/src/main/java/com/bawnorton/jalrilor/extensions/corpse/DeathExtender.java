/*
 * Declares a jalrilor$-prefixed getter for a NonNullList of curio ItemStacks.
 */
package com.bawnorton.jalrilor.extensions.corpse;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface DeathExtender {
    NonNullList<ItemStack> jalrilor$getCurios();
}
