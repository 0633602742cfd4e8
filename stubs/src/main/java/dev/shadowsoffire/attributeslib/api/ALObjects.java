// Stand-in for Apothic Attributes: only what jalrilor uses.
package dev.shadowsoffire.attributeslib.api;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ALObjects {
    public static class MobEffects {
        private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "attributeslib");
        public static final RegistryObject<MobEffect> SUNDERING = EFFECTS.register("sundering", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x989898) {});

        // The host constructs only jalrilor, so this stand-in registers its entries itself when first used.
        static {
            IEventBus bus = new EventBus();
            EFFECTS.register(bus);
            bus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS.getRegistryKey(), ForgeRegistries.MOB_EFFECTS));
        }
    }
}
