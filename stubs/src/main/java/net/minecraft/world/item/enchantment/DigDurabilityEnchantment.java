// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class DigDurabilityEnchantment {
    public static boolean shouldIgnoreDurabilityDrop(ItemStack stack, int level, RandomSource random) {
        // Minecraft's extra armour roll before this one is left out.
        return random.m_188503_(level + 1) > 0;
    }
}
