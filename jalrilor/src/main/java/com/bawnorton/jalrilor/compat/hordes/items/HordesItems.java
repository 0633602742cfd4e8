/*
 * Registers the horde calendar and horde beacon items on JalriLorItems.DC_ITEMS when an instance
 * is created, each with m_41487_(1) and uncommon rarity. Other code reaches the items through the
 * RegistryObject fields.
 */
package com.bawnorton.jalrilor.compat.hordes.items;

import com.bawnorton.jalrilor.items.JalriLorItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

public class HordesItems {
    public final RegistryObject<Item> hordeCalendar = JalriLorItems.DC_ITEMS.register(
            "horde_calendar",
            () -> new HordeCalendar(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON))
    );
    public final RegistryObject<Item> hordeBeacon = JalriLorItems.DC_ITEMS.register(
            "horde_beacon",
            () -> new HordeBeacon(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON))
    );

    public void init() {
    }
}
