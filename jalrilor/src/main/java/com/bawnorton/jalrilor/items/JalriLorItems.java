/*
 * Keeps two deferred item registers under the namespaces deceased_expansion and deceasedcraft, and
 * puts the pity slip on the first; init must get the mod event bus so that both registers are
 * attached to it.
 */
package com.bawnorton.jalrilor.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JalriLorItems {
    public static final DeferredRegister<Item> LEGACY_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "deceased_expansion");
    public static final DeferredRegister<Item> DC_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "deceasedcraft");
    /**
     * PitySlipItem::new is passed as a supplier, so the register builds the item when it fires
     * rather than when this class loads.
     */
    public static final RegistryObject<Item> PITY_SLIP = LEGACY_ITEMS.register("pity_slip", PitySlipItem::new);

    public static void init(IEventBus modEventBus) {
        LEGACY_ITEMS.register(modEventBus);
        DC_ITEMS.register(modEventBus);
    }
}
