/*
 * Gives the MTS existing-entity builder a way to be reset through BuilderEntityExistingExtension.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.extensions.immersive_vehicles.BuilderEntityExistingExtension;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.BuilderEntityExisting;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("mts")
@Mixin(value = BuilderEntityExisting.class, remap = false)
abstract class BuilderEntityExistingMixin extends ABuilderEntityBaseMixin implements BuilderEntityExistingExtension {
    @Shadow protected AEntityB_Existing entity;

    protected BuilderEntityExistingMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void jalrilor$markForRebuild() {
        loadFromSavedNBT = true;
        loadedFromSavedNBT = false;
        lastLoadedNBT = serializeNBT();
        entity = null;
    }
}
