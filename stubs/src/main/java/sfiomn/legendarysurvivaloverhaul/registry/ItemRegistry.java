// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "legendarysurvivaloverhaul");
    public static final RegistryObject<Item> COOLING_COAT_1 = coat("cooling_coat_1");
    public static final RegistryObject<Item> COOLING_COAT_2 = coat("cooling_coat_2");
    public static final RegistryObject<Item> COOLING_COAT_3 = coat("cooling_coat_3");
    public static final RegistryObject<Item> HEATING_COAT_1 = coat("heating_coat_1");
    public static final RegistryObject<Item> HEATING_COAT_2 = coat("heating_coat_2");
    public static final RegistryObject<Item> HEATING_COAT_3 = coat("heating_coat_3");
    public static final RegistryObject<Item> THERMAL_COAT_1 = coat("thermal_coat_1");
    public static final RegistryObject<Item> THERMAL_COAT_2 = coat("thermal_coat_2");
    public static final RegistryObject<Item> THERMAL_COAT_3 = coat("thermal_coat_3");

    private static RegistryObject<Item> coat(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    static {
        // Items register when this class loads, on a private bus, not during Forge's mod loading
        // as in the mod.
        IEventBus bus = new EventBus();
        ITEMS.register(bus);
        bus.post(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ITEMS));
    }
}
