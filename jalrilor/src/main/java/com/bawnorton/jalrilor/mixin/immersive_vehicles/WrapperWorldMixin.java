/*
 * Guards the boolean check made on gunBuilder.entity while the world ticks, so a builder whose
 * entity field is empty is treated as failing the check.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import mcinterface1201.BuilderEntityExisting;
import mcinterface1201.WrapperWorld;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded(value = "mts")
@Mixin(value = WrapperWorld.class, remap = false)
abstract class WrapperWorldMixin {
    @WrapOperation(method = "onIVWorldTick",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(id = "gunBuilder", local = @Local(type = BuilderEntityExisting.class, name = "gunBuilder")),
            @Definition(id = "entity", field = "Lmcinterface1201/BuilderEntityExisting;entity:Lminecrafttransportsimulator/entities/components/AEntityB_Existing;")
    })
    @Expression("gunBuilder.entity.?")
    private boolean jalrilor$andExistsAtAll(AEntityB_Existing instance, Operation<Boolean> original) {
        // The expression matches a boolean-returning access on gunBuilder.entity. When that field
        // is null, false is returned and the wrapped call is skipped, so it never runs on a null
        // receiver.
        return instance != null && original.call(instance);
    }
}
