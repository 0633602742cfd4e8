/*
 * Creates a refurbished BasicLootBlockEntity at the origin with a null state, then asks m_7013_
 * whether an item built with m_41487_(1) may go into slots 0 and 26; both answers must be true.
 */
package com.bawnorton.jalrilor.mixins.refurbished_furniture;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mrcrayfish.furniture.refurbished.blockentity.BasicLootBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * Refurbished storage takes any item in any slot.
 */
class BasicLootBlockEntityMixinTest {
    @Test
    void anUnstackableItemGoesIntoAnySlot() {
        BasicLootBlockEntity storage = new BasicLootBlockEntity(BlockPos.f_121853_, null);
        ItemStack unstackable = new ItemStack(new Item(new Item.Properties().m_41487_(1)));

        assertTrue(storage.m_7013_(0, unstackable));
        // The second check at slot 26 shows the answer is not limited to the first slot.
        assertTrue(storage.m_7013_(26, unstackable));
    }
}
