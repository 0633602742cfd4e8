/*
 * Exposes the private entity field of BuilderEntityExisting through a Mixin-generated getter that
 * other code can call after casting.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.BuilderEntityExisting;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@IfModLoaded("mts")
@Mixin(value = BuilderEntityExisting.class, remap = false)
public interface BuilderEntityExistingAccessor {
    @Accessor("entity")
    AEntityB_Existing jalrilor$entity();
}
