/*
 * Checks that BlazeStoveBlockEntity.dropAll spawns one item entity per filled inventory slot into
 * its level, in slot order, and empties those slots, so a second call spawns nothing. The stove is
 * built with a type that has no valid blocks and is attached to a plain Level through m_142339_
 * before slots 0 and 2 are filled.
 */
package com.bawnorton.jalrilor.mixins.create_central_kitchen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.junit.jupiter.api.Test;

import plus.dragons.createcentralkitchen.content.contraptions.blazeStove.BlazeStoveBlockEntity;

class BlazeStoveBlockEntityMixinTest {
    @Test
    void blazeStoveDropsItsContents() {
        Level level = new Level(Level.f_46428_, false, 0);
        BlazeStoveBlockEntity stove = new BlazeStoveBlockEntity(new BlockEntityType<>(Set.of()), new BlockPos(3, 64, 5), Blocks.f_50016_.m_49966_());
        // The level must be attached before dropAll, because the drops are counted through
        // level.entities().
        stove.m_142339_(level);
        stove.getInventory().setStackInSlot(0, new ItemStack(Items.f_42413_, 4));
        stove.getInventory().setStackInSlot(2, new ItemStack(Items.f_42590_, 1));

        stove.dropAll();

        // Slot 1 stays empty, so exactly two entities appear: first the four-item stack from slot
        // 0, then the item from slot 2.
        assertEquals(2, level.entities().size());
        assertEquals(4, ((ItemEntity) level.entities().get(0)).m_32055_().m_41613_());
        assertTrue(((ItemEntity) level.entities().get(1)).m_32055_().m_150930_(Items.f_42590_));
        assertTrue(stove.getInventory().getStackInSlot(0).m_41619_());
        // A second dropAll leaves the count at two, so contents already dropped are not dropped
        // again.
        stove.dropAll();
        assertEquals(2, level.entities().size());
    }
}
