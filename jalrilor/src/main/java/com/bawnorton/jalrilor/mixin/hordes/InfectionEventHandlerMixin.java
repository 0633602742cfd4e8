/*
 * Forces the canBeInfected check inside the Hordes infection handler's onDamage to false, so
 * damage handled there never treats an entity as infectable. The real result is discarded, and
 * other callers of canBeInfected are untouched.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.smileycorp.hordes.infection.InfectionEventHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("hordes")
@Mixin(value = InfectionEventHandler.class, remap = false)
abstract class InfectionEventHandlerMixin {
    @ModifyExpressionValue(
            method = "onDamage",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/smileycorp/hordes/infection/data/InfectionData;canBeInfected(Lnet/minecraft/world/entity/Entity;)Z"
            )
    )
    private boolean jalrilor$disableHordesDefaultInfection(boolean original) {
        return false;
    }
}
