// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.infection;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class HordesInfection {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "hordes");
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "hordes");
    /**
     * This is an anonymous effect with no behaviour of its own; Hordes' infected effect turns the
     * entity into a zombie when it runs out.
     */
    public static final RegistryObject<MobEffect> INFECTED = EFFECTS.register("infected", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x440002) {});
    public static final RegistryObject<MobEffect> IMMUNITY = EFFECTS.register("immunity", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x5EA48E) {});
    public static final RegistryObject<Attribute> INFECTION_RESISTANCE = ATTRIBUTES.register("infection_resistance", () -> new RangedAttribute("attribute.hordes.infection_resistance", 0, -1, 1));
    public static final RegistryObject<Attribute> INFECTIVITY = ATTRIBUTES.register("infectivity", () -> new RangedAttribute("attribute.hordes.infectivity", 0, 0, 1));

    // The host constructs only jalrilor, so this stand-in registers its entries itself when first used.
    static {
        IEventBus bus = new EventBus();
        EFFECTS.register(bus);
        ATTRIBUTES.register(bus);
        bus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS.getRegistryKey(), ForgeRegistries.MOB_EFFECTS));
        bus.post(new RegisterEvent(ForgeRegistries.ATTRIBUTES.getRegistryKey(), ForgeRegistries.ATTRIBUTES));
    }
}
