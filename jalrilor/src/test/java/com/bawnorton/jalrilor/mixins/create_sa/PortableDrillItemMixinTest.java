/*
 * Checks the portable drill's right-click refuel through m_142305_. A carried stack is clicked
 * onto the drill, and fuel or water is moved into the tagFuel and tagWater NBT values, up to the
 * gadgetCapacity map variable. The drill swaps the carried stack through the Carried slot access,
 * which turns the lava and water stacks into f_42446_ items. A stack of more than one drill
 * refuses fuel. With ctrl reported down on a client level, only as many fuel items as the tank
 * needs are taken. The tests share one Player, Slot and drill built on a plain server-side Level.
 */
package com.bawnorton.jalrilor.mixins.create_sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.createstuffadditions.item.PortableDrillItem;
import net.mcreator.createstuffadditions.network.CreateSaModVariables;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class PortableDrillItemMixinTest {
    private final Level level = new Level(Level.f_46428_, false, 0);
    private final Player player = new Player(level);
    private final Slot slot = new Slot(player.m_150109_(), 0, 0, 0);
    private final PortableDrillItem drill = new PortableDrillItem();

    private boolean click(ItemStack drillStack, Carried carried) {
        // Capacity lives in the level's map variables, so it is reset to 50 on every click,
        // whatever earlier code set.
        CreateSaModVariables.MapVariables.get(level).gadgetCapacity = 50;
        // A SECONDARY click with carried.stack as the other stack. Carried is also passed as the
        // slot access, so the drill can replace what is carried. The boolean result says whether
        // the click was handled.
        return drill.m_142305_(drillStack, carried.stack, slot, ClickAction.SECONDARY, player, carried);
    }

    @Test
    void drillTakesFuelFromBurnableItemsAndWaterFromWaterBuckets() {
        ItemStack drillStack = new ItemStack(drill);
        Carried coal = new Carried(new ItemStack(Items.f_42413_, 3));
        Carried lava = new Carried(new ItemStack(Items.f_42448_));
        Carried water = new Carried(new ItemStack(Items.f_42447_));

        assertTrue(click(drillStack, coal));
        // One coal item raises tagFuel from 0 to 8, and the carried count drops from 3 to 2, so a
        // plain click uses a single item.
        assertEquals(8, drillStack.m_41783_().m_128459_("tagFuel"));
        assertEquals(2, coal.stack.m_41613_());
        assertTrue(click(drillStack, lava));
        // The lava click fills the tank from 8 up to the capacity of 50. A later coal click then
        // returns false and leaves the coal count at 2, because the tank is full.
        assertEquals(50, drillStack.m_41783_().m_128459_("tagFuel"));
        assertTrue(lava.stack.m_150930_(Items.f_42446_));
        assertFalse(click(drillStack, coal));
        assertEquals(2, coal.stack.m_41613_());

        assertTrue(click(drillStack, water));
        // Water goes into its own tagWater value, filled to the same capacity of 50. After that,
        // m_8120_ on the drill stack is true.
        assertEquals(50, drillStack.m_41783_().m_128459_("tagWater"));
        assertTrue(water.stack.m_150930_(Items.f_42446_));
        assertTrue(drill.m_8120_(drillStack));
    }

    @Test
    void stackedDrillRefusesFuel() {
        ItemStack drills = new ItemStack(drill, 2);
        Carried coal = new Carried(new ItemStack(Items.f_42413_, 3));

        // With a stack of two drills the click is refused before any tag is made, so m_41783_
        // stays null and no coal is used.
        assertFalse(click(drills, coal));
        assertNull(drills.m_41783_());
        assertEquals(3, coal.stack.m_41613_());
    }

    @Test
    void ctrlClickTakesOnlyTheFuelItemsThatFitTheTank() {
        // This level is built with the client flag set, unlike the shared one. It has its own map
        // variables, so capacity is set on it directly rather than through click.
        Level clientLevel = new Level(Level.f_46428_, true, 0);
        CreateSaModVariables.MapVariables.get(clientLevel).gadgetCapacity = 50;
        PortableDrillItem ctrlDrill = new PortableDrillItem() {
            // Overriding the jalrilor$isClientCtrlDown hook on an anonymous subclass forces the
            // ctrl branch without any real key input.
            public boolean jalrilor$isClientCtrlDown() {
                return true;
            }
        };
        ItemStack drillStack = new ItemStack(ctrlDrill);
        // Worked example: the tank starts at 40 of 50, so 10 units are free, and each coal gives
        // 8. The assertions expect tagFuel 50 and 8 coal left from 10. Two items are taken (16
        // units for 10 free space), and the sum of 56 is capped at the capacity of 50.
        drillStack.m_41784_().m_128347_("tagFuel", 40);
        Carried coal = new Carried(new ItemStack(Items.f_42413_, 10));
        Player clientPlayer = new Player(clientLevel);

        assertTrue(ctrlDrill.m_142305_(drillStack, coal.stack, new Slot(clientPlayer.m_150109_(), 0, 0, 0), ClickAction.SECONDARY, clientPlayer, coal));
        assertEquals(50, drillStack.m_41783_().m_128459_("tagFuel"));
        assertEquals(8, coal.stack.m_41613_());
    }

    /**
     * Holds one mutable stack. m_142196_ returns it, and m_142104_ replaces it and always reports
     * success. After a click, the test reads stack to see what the drill left carried.
     */
    private static final class Carried implements SlotAccess {
        private ItemStack stack;

        Carried(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public ItemStack m_142196_() {
            return stack;
        }

        @Override
        public boolean m_142104_(ItemStack stack) {
            this.stack = stack;
            return true;
        }
    }
}
