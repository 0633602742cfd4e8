/*
 * Checks the money item property at stack counts on both sides of the 15/16 boundary, plus an
 * empty stack and a full one of 64.
 */
package com.bawnorton.jalrilor.mixins.apocalypsenow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.apocalypsenow.init.ApocalypsenowModItems;
import net.mcreator.apocalypsenow.procedures.MoneyPropertyValueProviderProcedure;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The money item property is 1 for more than 15 notes, else 0.
 */
class MoneyPropertyValueProviderProcedureMixinTest {
    /**
     * Each row is a stack count and the property value expected for it.
     */
    @ParameterizedTest
    @CsvSource({"0, 0", "15, 0", "16, 1", "64, 1"})
    void theMoneyPropertyIsOneOverFifteenItems(int count, double expected) {
        ItemStack money = new ItemStack(ApocalypsenowModItems.MONEY.get(), count);

        assertEquals(expected, MoneyPropertyValueProviderProcedure.execute(money));
    }
}
