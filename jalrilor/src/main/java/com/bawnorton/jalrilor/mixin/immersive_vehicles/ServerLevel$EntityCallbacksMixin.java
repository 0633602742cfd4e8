/*
 * When the server level stops ticking an entity, MTS builder entities are detached on the MTS side
 * as well. onRemovedFromWorld is called, and the builder is then flagged through its extension
 * interface so it is rebuilt. Other entity types are left alone. The hook runs at the tail of
 * onTickingEnd, after the level's own handling.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.extensions.immersive_vehicles.BuilderEntityExistingExtension;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.BuilderEntityExisting;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("mts")
@Mixin(targets = "net.minecraft.server.level.ServerLevel$EntityCallbacks")
abstract class ServerLevel$EntityCallbacksMixin {

    @Inject(method = "onTickingEnd(Lnet/minecraft/world/entity/Entity;)V", at = @At(value = "TAIL"))
    private void jalrilor$stopTrackingMTSStuff(Entity entity, CallbackInfo ci) {
        if (entity instanceof BuilderEntityExisting existing) {
            existing.onRemovedFromWorld();
            ((BuilderEntityExistingExtension) existing).jalrilor$markForRebuild();
        }
    }
}
