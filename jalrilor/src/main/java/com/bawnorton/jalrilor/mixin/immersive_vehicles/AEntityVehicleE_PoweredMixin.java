/*
 * When a powered vehicle is removed, its fuel tank entity is removed as well.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import minecrafttransportsimulator.entities.instances.AEntityVehicleE_Powered;
import minecrafttransportsimulator.entities.instances.EntityFluidTank;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("mts")
@Mixin(value = AEntityVehicleE_Powered.class, remap = false)
abstract class AEntityVehicleE_PoweredMixin extends AEntityVehicleD_MovingMixin {
    @Shadow @Final public EntityFluidTank fuelTank;

    /**
     * Dispatched from the hook injected at the head of remove(), so the tank is removed before the
     * vehicle's own removal runs; nothing happens when fuelTank is null.
     */
    @Override
    public void jalrilor$onRemoved(final CallbackInfo ci) {
        if (fuelTank != null) {
            fuelTank.remove();
        }
    }
}
