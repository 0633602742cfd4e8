/*
 * Replaces the per-block storage capacity of every energizer variant with the configured
 * energizerStorageCapacityPerBlock, wrapped in a WideAmount. The variant's own return value is
 * discarded, so all variants share one number. The configuration is queried on every call rather
 * than captured once.
 */
package com.bawnorton.jalrilor.mixin.extreme_reactors;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import it.zerono.mods.extremereactors.gamecontent.multiblock.energizer.variant.EnergizerVariant;
import it.zerono.mods.zerocore.lib.data.WideAmount;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("bigreactors")
@Mixin(value = EnergizerVariant.class, remap = false)
abstract class EnergizerVariantMixin {
    @ModifyReturnValue(
            method = "getStorageCapacityPerBlock",
            at = @At("RETURN")
    )
    private WideAmount jalrilor$configurableStorageCapacityPerBlock(WideAmount original) {
        return WideAmount.from(JalriLorConfig.get().gameplay.er.energizerStorageCapacityPerBlock);
    }
}
