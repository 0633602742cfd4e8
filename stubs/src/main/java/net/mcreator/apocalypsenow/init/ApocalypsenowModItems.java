// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ApocalypsenowModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "apocalypsenow");
    public static final RegistryObject<Item> MONEY = REGISTRY.register("money", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MONEY_BLOCK = REGISTRY.register("money_block", () -> new Item(new Item.Properties()));

    // The host constructs only jalrilor, so this stand-in registers its items itself when first used.
    static {
        IEventBus bus = new EventBus();
        REGISTRY.register(bus);
        bus.post(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ITEMS));
    }
}
