/*
 * Shadows the saved-NBT bookkeeping fields of the MTS builder entity so that subclass mixins can
 * read and reset them. It is applied only when the mts mod is loaded.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.ABuilderEntityBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("mts")
@Mixin(value = ABuilderEntityBase.class, remap = false)
abstract class ABuilderEntityBaseMixin extends Entity {
    @Shadow public CompoundTag lastLoadedNBT;

    @Shadow public boolean loadedFromSavedNBT;

    @Shadow public boolean loadFromSavedNBT;

    /**
     * Never runs, since mixin classes are not instantiated; it exists only because Entity has no
     * no-argument constructor to inherit.
     */
    protected ABuilderEntityBaseMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
}
