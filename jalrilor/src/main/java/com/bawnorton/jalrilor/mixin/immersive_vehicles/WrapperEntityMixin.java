/*
 * Replaces WrapperEntity.getWrapperFor so each non-player entity keeps its wrapper on itself
 * through EntityExtender, and the original method is never called.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.client.extend.EntityExtender;
import com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor.WrapperEntityAccessor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import mcinterface1201.WrapperEntity;
import mcinterface1201.WrapperPlayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded(value = "mts")
@Mixin(value = WrapperEntity.class, remap = false)
abstract class WrapperEntityMixin {
    @WrapMethod(method = "getWrapperFor")
    private static WrapperEntity jalrilor$optimiseWrapperStorage(Entity entity, Operation<WrapperEntity> original) {
        if(entity == null) return null;
        // Players still go through WrapperPlayer's lookup, so they always get player wrappers.
        if(entity instanceof Player player) {
            return WrapperPlayer.getWrapperFor(player);
        }
        EntityExtender extender = (EntityExtender) entity;
        WrapperEntity existingWrapper = (WrapperEntity) extender.jalrilor$getWrapper();
        // A cached wrapper is reused only while it is valid and bound to this exact entity object.
        // Otherwise a new one is built through the accessor and stored, replacing the stale one.
        if(existingWrapper != null && existingWrapper.isValid() && entity == ((WrapperEntityAccessor) existingWrapper).jalrilor$entity()) {
            return existingWrapper;
        }
        WrapperEntity newWrapper = WrapperEntityAccessor.jalrilor$create(entity);
        extender.jalrilor$setWrapper(newWrapper);
        return newWrapper;
    }
}
