/*
 * Checks that menus generated for two mods end up with their container slots laid over the
 * player's own loot inventory instead of the block's container. The first test places a fridge
 * with a loot table, has a server player use it, and inspects the menu that opens. The second test
 * calls redoMenu directly on a magazine box menu, giving it a simulated 45-slot container and a
 * player inventory. Both tests read the container back through the IMCreatorMenu accessor and
 * check each sampled slot's container and screen position with assertSlot.
 */
package com.bawnorton.jalrilor.mixins.lootr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.container.SimulatedContainer;
import com.bawnorton.jalrilor.container.delegate.ListBasedDelegate;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.items.JalriLorItems;

import java.util.Collections;
import java.util.List;

import net.mcreator.apocalypsenow.world.inventory.MagazineboxesGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;

import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.junit.jupiter.api.Test;

import zombie_extreme.block.FridgeBlock;
import zombie_extreme.world.inventory.FridgeGUIMenu;

/**
 * MCreator menus rebuilt over the per-player inventory.
 */
class MCreatorMenuTest {
    /**
     * Uses assertSame, so the slot must hold this exact container instance, not just an equal one,
     * and must sit at the given x, y screen position.
     */
    static void assertSlot(Slot slot, Container container, int x, int y) {
        assertSame(container, slot.f_40218_);
        assertEquals(x, slot.f_40220_);
        assertEquals(y, slot.f_40221_);
    }

    @Test
    void aZombieExtremeContainerOpensItsOwnMenuOverThePlayersLoot() {
        ServerLevel level = TestServer.get().m_129783_();
        ResourceLocation table = ResourceLocation.parse("jalrilor:test/fridge");
        // Registers a loot table of two pity slips under the test id so the fridge has something
        // to roll; the table is assigned to the block entity with seed 4 just below.
        TestServer.get().m_278653_().put(table, new LootTable(List.of(new ItemStack(JalriLorItems.PITY_SLIP.get(), 2))));
        FridgeBlock block = new FridgeBlock();
        BlockPos pos = new BlockPos(-7, 70, 9);
        level.m_7731_(pos, block.m_49966_(), 3);
        ((RandomizableContainerBlockEntity) level.m_7702_(pos)).setLootTable(table, 4L);
        ServerPlayer player = new ServerPlayer(level);

        // Using the block as this player is the step that should open a menu built over the
        // player's own copy of the loot.
        block.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());

        FridgeGUIMenu menu = assertInstanceOf(FridgeGUIMenu.class, player.f_36096_);
        Container loot = assertInstanceOf(SpecialChestInventory.class, ((IMCreatorMenu) menu).jalrilor$getContainer());
        // 18 fridge slots over the player's loot, then the 36 player slots; none over the fridge itself.
        assertEquals(54, menu.f_38839_.size());
        // The fridge slot at index 10 reads from the loot inventory, and index 18 is the first
        // player slot at 8, 84. Index 53 is the last of the 36 player slots, at 152, 142: 152 is 8
        // + 8 × 18, and 142 is 84 + 3 × 18 + 4.
        assertSlot(menu.f_38839_.get(10), loot, 25, 44);
        assertSlot(menu.f_38839_.get(18), player.m_150109_(), 8, 84);
        assertSlot(menu.f_38839_.get(53), player.m_150109_(), 152, 142);
    }

    @Test
    void anApocalypseNowMenuLaysItsSlotsOverTheGivenInventory() {
        MagazineboxesGUIMenu menu = new MagazineboxesGUIMenu(1);
        // A list of 45 empty stacks backs the container, matching the 45 container slots expected
        // in the menu.
        Container container = new SimulatedContainer(new ListBasedDelegate(Collections.nCopies(45, ItemStack.f_41583_)));
        Inventory inventory = new ServerPlayer(TestServer.get().m_129783_()).m_150109_();
        ItemStack firstMainSlot = new ItemStack(JalriLorItems.PITY_SLIP.get());
        // Puts a marker stack at inventory index 9 so the test can show that menu slot 45, the
        // first player slot, exposes that very stack.
        inventory.m_6836_(9, firstMainSlot);

        ((IMCreatorMenu) menu).redoMenu(container, inventory);

        assertSame(container, ((IMCreatorMenu) menu).jalrilor$getContainer());
        // The 45 container slots come first and the 36 player slots follow them. Index 45 opens
        // the player rows at y 129, and index 72 (45 + 27) starts the last row at y 187, which is
        // 129 + 3 × 18 + 4.
        assertEquals(45 + 36, menu.f_38839_.size());
        assertSlot(menu.f_38839_.get(10), container, 25, 40);
        assertSlot(menu.f_38839_.get(45), inventory, 7, 129);
        assertSame(firstMainSlot, menu.f_38839_.get(45).m_7993_());
        assertSlot(menu.f_38839_.get(72), inventory, 7, 187);

        // Checks that the simulated container keeps what is written to it: reading slot 10 back
        // gives the five-count stack, and after that the slot reports empty.
        container.m_6836_(10, new ItemStack(JalriLorItems.PITY_SLIP.get(), 5));
        assertEquals(5, container.m_8016_(10).m_41613_());
        assertTrue(container.m_8020_(10).m_41619_());
    }
}
