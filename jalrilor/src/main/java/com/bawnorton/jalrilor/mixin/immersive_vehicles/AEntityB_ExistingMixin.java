/*
 * Shadows the existing-entity velocity field so the movement mixins further down the hierarchy can
 * read it, and passes on the remove() hook.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("mts")
@Mixin(value = AEntityB_Existing.class, remap = false)
abstract class AEntityB_ExistingMixin extends AEntityA_BaseMixin {
    @Shadow public double velocity;
}
