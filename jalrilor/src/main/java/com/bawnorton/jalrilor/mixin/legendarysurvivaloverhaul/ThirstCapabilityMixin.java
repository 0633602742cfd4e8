/*
 * Makes ThirstCapability.isHydrationLevelAtMax always report false, whatever the original method
 * computed, so no check that relies on it ever sees hydration as full.
 */
package com.bawnorton.jalrilor.mixin.legendarysurvivaloverhaul;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import sfiomn.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstCapability;

/**
 * Setting remap to false leaves the target name isHydrationLevelAtMax unmapped.
 */
@Mixin(value = ThirstCapability.class, remap = false)
@IfModLoaded("legendarysurvivaloverhaul")
abstract class ThirstCapabilityMixin {
    @ModifyReturnValue(
            method = "isHydrationLevelAtMax",
            at = @At("RETURN")
    )
    private boolean jalrilor$allowExcessiveDrinking(boolean original) {
        return false;
    }
}
