/*
 * Adds a hook at the start of remove() on every MTS base entity.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import minecrafttransportsimulator.entities.components.AEntityA_Base;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("mts")
@Mixin(value = AEntityA_Base.class, remap = false)
abstract class AEntityA_BaseMixin {
    @Inject(
            method = "remove",
            at = @At(
                    "HEAD"
            )
    )
    protected void jalrilor$onRemoved(final CallbackInfo ci) {}
}
