/*
 * Registers one ranged attribute (default 0, bounded 0 to 1) through a deferred register and adds
 * it with base value 0 to one entity type during attribute modification. init must be given the
 * mod event bus so that both the register and the listener are attached.
 */
package com.bawnorton.jalrilor.attributes;

import com.bawnorton.jalrilor.JalriLor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JalriLorAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, JalriLor.MOD_ID);

    public static final RegistryObject<Attribute> ARMOUR_HARDNESS = ATTRIBUTES.register("armour_hardness", () -> (new RangedAttribute("jalrilor.attribute.name.armour_hardness", 0d, 0d, 1d)).m_22084_(true));

    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ARMOUR_HARDNESS.get(), 0d);
    }

    public static void init(IEventBus modEventBus) {
        ATTRIBUTES.register(modEventBus);

        // HIGHEST priority runs this ahead of other listeners for the same event.
        modEventBus.addListener(EventPriority.HIGHEST, JalriLorAttributes::onEntityAttributeModification);
    }
}
