// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.common.containers;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class SewingTableContainer {
    public static boolean isItemArmor(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem;
    }
}
