/*
 * Tests three Nameless Trinkets behaviours: a respawned player receiving the dead player's
 * capability data through the clone event, Reforger repairing hotbar items up to the limit in
 * JalriLorConfig, and the Reforger tooltip using a jalrilor translation key. Each test calls
 * TestServer.get() first, and the shared level field gives every Player a world to live in.
 */
package com.bawnorton.jalrilor.mixins.nameless_trinkets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.cozary.nameless_trinkets.capability.NewCapabilities;
import com.cozary.nameless_trinkets.items.trinkets.Reforger;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class NamelessTrinketsMixinTest {
    private final Level level = new Level(Level.f_46428_, false, 1);

    @Test
    void respawnedPlayerGetsTheDeadPlayersTrinketData() {
        TestServer.get();
        Player dead = new Player(level);
        // Writes the int 3 under uses in the dead player's data tag; this is the value the
        // respawned player must end up with.
        NewCapabilities.getCapability(dead).ifPresent(data -> data.data.m_128405_("uses", 3));
        // Invalidating the dead player's capabilities before the event means the data has to be
        // copied while the original is invalidated, and the last assertion checks that it stays
        // absent afterwards.
        dead.invalidateCaps();
        Player respawned = new Player(level);

        new NewCapabilities.CapabilityEvents().onPlayerDeath(new PlayerEvent.Clone(respawned, dead, true));

        // orElse(null) makes a missing capability fail with a NullPointerException rather than an
        // assertion message.
        assertEquals(3, NewCapabilities.getCapability(respawned).orElse(null).data.m_128451_("uses"));
        assertFalse(NewCapabilities.getCapability(dead).isPresent());
    }

    @Test
    void reforgerRepairsOnlyTheConfiguredNumberOfHotbarItems() {
        TestServer.get();
        Player player = new Player(level);
        Item sword = new Item(new Item.Properties().m_41503_(100));
        // Slots 0 to 3 lie in the hotbar range 0 to 8 and slot 10 lies outside it; slot 9 is left
        // for the Reforger itself.
        for (int slot : new int[] {0, 1, 2, 3, 10}) {
            ItemStack stack = new ItemStack(sword);
            // The undamaged sword in slot 0 does not count toward the limit.
            stack.m_41721_(slot == 0 ? 0 : 10);
            player.m_150109_().m_6836_(slot, stack);
        }
        player.m_150109_().m_6836_(9, new ItemStack(new Reforger(new Item.Properties())));
        // The same call made at 121 further down repairs nothing, so Reforger.function acts only
        // on some values of this field.
        player.f_19797_ = 120;
        JalriLorConfig.Gameplay.NamelessTrinkets config = JalriLorConfig.get().gameplay.nameless;
        int limit = config.reforgerHotbarItemsRepaired;
        // The limit is lowered to 2 only for this call and restored in finally, so the shared
        // config keeps its old value even if function throws.
        config.reforgerHotbarItemsRepaired = 2;
        try {
            // Trace: slot 0 stays 0 because it was undamaged, slots 1 and 2 go from 10 to 8 and
            // use up the limit of 2, slot 3 keeps 10, and slot 10 is outside the hotbar.
            Reforger.function(player);
        } finally {
            config.reforgerHotbarItemsRepaired = limit;
        }

        // Reforger.Stats defaults: 1 repaired point times the repair ratio of 2.
        assertEquals(List.of(0, 8, 8, 10, 10), List.of(damage(player, 0), damage(player, 1), damage(player, 2), damage(player, 3), damage(player, 10)));
        player.f_19797_ = 121;
        // At 121 there is no second repair, so slot 1 stays at 8.
        Reforger.function(player);
        assertEquals(8, damage(player, 1));
    }

    @Test
    void reforgerTooltipUsesThisModsKey() {
        TestServer.get();
        List<Component> tooltip = new ArrayList<>();
        new Reforger(new Item.Properties()).m_7373_(ItemStack.f_41583_, level, tooltip, TooltipFlag.f_256752_);
        // The expected text comes from the language's own lookup of the jalrilor key, so the test
        // holds whatever the language file maps it to.
        assertEquals(Language.m_128107_().m_118919_("tooltip.jalrilor.nameless_trinkets.reforger_1", null), tooltip.get(0).getString());
    }

    /**
     * Reads m_41773_ of the stack in the slot, the value the loop set with m_41721_.
     */
    private static int damage(Player player, int slot) {
        return player.m_150109_().m_8020_(slot).m_41773_();
    }
}
