/*
 * Checks two Legendary Survival Overhaul hooks. RemoveCoatRecipe leaves the coat item in the
 * coated armour's grid slot, and the shears come back with one step of m_41773_. A newly built
 * ThirstCapability does not report hydration at max.
 */
package com.bawnorton.jalrilor.mixins.legendarysurvivaloverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import org.junit.jupiter.api.Test;
import sfiomn.legendarysurvivaloverhaul.api.temperature.TemperatureUtil;
import sfiomn.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstCapability;
import sfiomn.legendarysurvivaloverhaul.common.recipe.RemoveCoatRecipe;
import sfiomn.legendarysurvivaloverhaul.registry.ItemRegistry;

class LegendarySurvivalOverhaulMixinTest {
    @Test
    void removingACoatGivesTheCoatBack() {
        TestServer.get();
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        // The grid holds armour tagged with the heating_2 coat in slot 0, shears with durability
        // 238 in slot 1, and uncoated armour in slot 2.
        ItemStack coated = new ItemStack(new ArmorItem(new Item.Properties()));
        TemperatureUtil.setArmorCoatTag(coated, "heating_2");
        grid.m_6836_(0, coated);
        grid.m_6836_(1, new ItemStack(new ShearsItem(new Item.Properties().m_41503_(238))));
        grid.m_6836_(2, new ItemStack(new ArmorItem(new Item.Properties())));

        NonNullList<ItemStack> remaining = new RemoveCoatRecipe().getRemainingItems(grid);

        // The heating_2 tag gives back HEATING_COAT_2, the shears return with m_41773_ equal to 1,
        // and the uncoated armour leaves nothing.
        assertEquals(ItemRegistry.HEATING_COAT_2.get(), remaining.get(0).m_41720_());
        assertEquals(1, remaining.get(1).m_41773_());
        assertTrue(remaining.get(2).m_41619_());
    }

    @Test
    void aFullPlayerCanStillDrink() {
        TestServer.get();
        // A freshly constructed capability, with whatever hydration its constructor sets, must
        // answer false.
        assertFalse(new ThirstCapability().isHydrationLevelAtMax());
    }
}
