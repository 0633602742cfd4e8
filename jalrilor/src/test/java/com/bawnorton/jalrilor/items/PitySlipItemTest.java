/*
 * Tests using a pity slip: one slip is consumed, and MONEY or MONEY_BLOCK is given according to
 * the level's random. The tooltip then has two lines. With no free slot, the reward is dropped as
 * an item entity and an action bar message is sent.
 */
package com.bawnorton.jalrilor.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.apocalypsenow.init.ApocalypsenowModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class PitySlipItemTest {
    /**
     * Rebuilds a level with the same seed and draws with bounds 1 and 10; a draw under 10 means
     * MONEY, else MONEY_BLOCK. This matches the use only if that draw is the first the use takes
     * from the level's random.
     */
    private static Item expectedReward(long seed) {
        int draw = new Level(Level.f_46428_, false, seed).m_213780_().m_216332_(1, 10);
        return (draw < 10 ? ApocalypsenowModItems.MONEY : ApocalypsenowModItems.MONEY_BLOCK).get();
    }

    @Test
    void useGivesMoneyFromTheLevelRandomAndConsumesTheSlip() {
        TestServer.get();
        Level level = new Level(Level.f_46428_, false, 7);
        Player player = new Player(level);
        // A stack of two leaves one in hand after use.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JalriLorItems.PITY_SLIP.get(), 2));

        JalriLorItems.PITY_SLIP.get().m_7203_(level, player, InteractionHand.MAIN_HAND);

        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_41720_() == expectedReward(7)));

        List<Component> tooltip = new ArrayList<>();
        JalriLorItems.PITY_SLIP.get().m_7373_(player.m_21120_(InteractionHand.MAIN_HAND), level, tooltip, TooltipFlag.f_256752_);
        assertEquals(2, tooltip.size());
    }

    @Test
    void fullInventoryDropsTheMoneyWithAMessage() {
        TestServer.get();
        Level level = new Level(Level.f_46428_, false, 11);
        Player player = new Player(level);
        // Every main inventory slot is filled with a full stack, leaving no room for the reward.
        player.m_150109_().f_35974_.replaceAll(empty -> new ItemStack(JalriLorItems.PITY_SLIP.get(), 64));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JalriLorItems.PITY_SLIP.get(), 1));

        JalriLorItems.PITY_SLIP.get().m_7203_(level, player, InteractionHand.MAIN_HAND);

        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        // The dropped reward is the only entity in the level.
        assertEquals(1, level.entities().size());
        assertEquals(expectedReward(11), ((ItemEntity) level.entities().get(0)).m_32055_().m_41720_());
        assertEquals("Your inventory is full, the cash fell to the ground", player.lastMessage().getString());
        assertTrue(player.lastMessageOnActionBar());
    }
}
