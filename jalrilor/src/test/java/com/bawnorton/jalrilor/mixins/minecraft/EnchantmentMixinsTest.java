/*
 * Checks two enchantment changes. Unbreaking's chance to skip a durability point comes from config
 * unbreakingTriggerChancePerLevel and grows with the enchantment level, and the weapon enchantment
 * category also accepts digger tools. A RandomSource that returns a quarter of its bound fixes
 * every roll, so the results depend only on the configured chance.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import org.junit.jupiter.api.Test;

class EnchantmentMixinsTest {
    @Test
    void unbreakingSkipsAPointWithTheConfiguredChancePerLevel() {
        TestServer.get();
        JalriLorConfig.Gameplay.ArmourDurability config = JalriLorConfig.get().gameplay.armourDura;
        float chance = config.unbreakingTriggerChancePerLevel;
        ItemStack pickaxe = new ItemStack(new DiggerItem(new Item.Properties().m_41503_(250)));
        // Every roll is a quarter of its range: nextFloat gives 0.25, nextInt(3) gives 0.
        RandomSource quarter = bound -> bound / 4;
        try {
            config.unbreakingTriggerChancePerLevel = 0.15F;
            // At 0.15 per level, level 2 gives 0.30, above the 0.25 roll, so the point is skipped.
            // Level 1 gives 0.15, below the roll, so it is not skipped.
            assertTrue(DigDurabilityEnchantment.shouldIgnoreDurabilityDrop(pickaxe, 2, quarter));
            assertFalse(DigDurabilityEnchantment.shouldIgnoreDurabilityDrop(pickaxe, 1, quarter));
            config.unbreakingTriggerChancePerLevel = -1;
            // A negative configured chance means no point is skipped, even at level 2.
            assertFalse(DigDurabilityEnchantment.shouldIgnoreDurabilityDrop(pickaxe, 2, quarter));
        } finally {
            config.unbreakingTriggerChancePerLevel = chance;
        }
    }

    @Test
    void weaponEnchantmentsFitDiggerTools() {
        // A digger tool is accepted and a plain item is not, so the category's check looks at the
        // item type.
        assertTrue(EnchantmentCategory.WEAPON.canEnchant(new DiggerItem(new Item.Properties())));
        assertFalse(EnchantmentCategory.WEAPON.canEnchant(new Item(new Item.Properties())));
    }
}
