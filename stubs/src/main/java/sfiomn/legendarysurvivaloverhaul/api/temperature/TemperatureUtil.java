// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.api.temperature;

import net.minecraft.world.item.ItemStack;

public class TemperatureUtil {
    private static final String COAT_TAG = "ArmorPadding";

    public static String getArmorCoatTag(ItemStack stack) {
        return stack.m_41783_() == null ? "" : stack.m_41783_().m_128461_(COAT_TAG);
    }

    public static void setArmorCoatTag(ItemStack stack, String coatId) {
        stack.m_41784_().m_128359_(COAT_TAG, coatId);
    }
}
