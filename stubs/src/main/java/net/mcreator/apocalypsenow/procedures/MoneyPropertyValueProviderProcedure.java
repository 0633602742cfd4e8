// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.procedures;

import net.minecraft.world.item.ItemStack;

public class MoneyPropertyValueProviderProcedure {
    public static double execute(ItemStack itemstack) {
        return Math.min(itemstack.m_41613_() / 16, 3);
    }
}
