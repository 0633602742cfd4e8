/*
 * When a fuel pump tile entity is removed, its fuel and payment inventory containers are removed
 * as well.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import minecrafttransportsimulator.blocks.tileentities.instances.ATileEntityFuelPump;
import minecrafttransportsimulator.entities.instances.EntityInventoryContainer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("mts")
@Mixin(value = ATileEntityFuelPump.class, remap = false)
abstract class ATileEntityFuelPumpMixin extends AEntityB_ExistingMixin {
    @Shadow @Final public EntityInventoryContainer fuelItems;

    @Shadow @Final public EntityInventoryContainer paymentItems;

    /**
     * Runs through the remove() head hook. Each container is removed only if it is non-null, so a
     * missing one does not stop the other from being removed.
     */
    @Override
    public void jalrilor$onRemoved(final CallbackInfo ci) {
        if (fuelItems != null) {
            fuelItems.remove();
        }
        if (paymentItems != null) {
            paymentItems.remove();
        }
    }
}
