// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IAmmoBox {
    ResourceLocation getAmmoId(ItemStack ammoBox);
}
