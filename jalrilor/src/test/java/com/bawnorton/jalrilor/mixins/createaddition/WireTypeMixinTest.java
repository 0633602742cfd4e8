/*
 * Checks that Create Addition wire types take their drop items from ids in JalriLorConfig. A
 * registered id replaces the copper wire drop. An id that is not a valid resource location, or
 * that is valid but not registered, leaves the spool drops at their CAItems defaults. The three
 * config fields are saved first and restored in finally, so other tests see the original values
 * even when an assertion fails.
 */
package com.bawnorton.jalrilor.mixins.createaddition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.mrh0.createaddition.energy.WireType;
import com.mrh0.createaddition.index.CAItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class WireTypeMixinTest {
    @Test
    void wireAndSpoolDropsFollowTheConfig() {
        TestServer.get();
        Item customWire = new Item(new Item.Properties());
        // The item must be registered under exactly this name for copperWireId to resolve to
        // customWire.
        ForgeRegistries.ITEMS.register(ResourceLocation.parse("jalrilor_test:custom_wire"), customWire);
        JalriLorConfig.Gameplay.CreateCA config = JalriLorConfig.get().gameplay.createCA;
        String copperWire = config.copperWireId, goldSpool = config.goldSpoolId, festiveSpool = config.festiveSpoolId;
        config.copperWireId = "jalrilor_test:custom_wire";
        // "Not An Id" contains spaces and capitals, so it does not parse as a resource location.
        // The festive id parses but names nothing registered. Both cases must fall back to the
        // default spool.
        config.goldSpoolId = "Not An Id";
        config.festiveSpoolId = "jalrilor_test:unregistered";
        try {
            assertSame(customWire, WireType.COPPER.getDrop().m_41720_());
            // The configured drop is a single item.
            assertEquals(1, WireType.COPPER.getDrop().m_41613_());
            // Changing copperWireId affects only getDrop; getSourceDrop still gives the copper
            // spool.
            assertSame(CAItems.COPPER_SPOOL, WireType.COPPER.getSourceDrop().m_41720_());
            assertSame(CAItems.GOLD_SPOOL, WireType.GOLD.getSourceDrop().m_41720_());
            assertSame(CAItems.FESTIVE_SPOOL, WireType.FESTIVE.getSourceDrop().m_41720_());
        } finally {
            config.copperWireId = copperWire;
            config.goldSpoolId = goldSpool;
            config.festiveSpoolId = festiveSpool;
        }
    }
}
