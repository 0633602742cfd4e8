/*
 * Moves the step that adds a part to a ground-placed part holder so it runs just before the holder
 * entity is spawned, instead of at its original call site in placeOnGround. The two handlers work
 * as a pair: the first suppresses the original addPartFromStack call, and the second repeats it at
 * the spawnEntity call.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.entities.instances.APart;
import minecrafttransportsimulator.entities.instances.EntityPlacedPart;
import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperItemStack;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("mts")
@Mixin(value = AItemPart.class, remap = false)
abstract class AItemPartMixin {
    @WrapOperation(
            method = "placeOnGround",
            at = @At(
                    value = "INVOKE",
                    target = "Lminecrafttransportsimulator/entities/instances/EntityPlacedPart;addPartFromStack(Lminecrafttransportsimulator/mcinterface/IWrapperItemStack;Lminecrafttransportsimulator/mcinterface/IWrapperPlayer;IZZ)Lminecrafttransportsimulator/entities/instances/APart;"
            )
    )
    APart jalrilor$delayAddPart(EntityPlacedPart instance, IWrapperItemStack itemStack, IWrapperPlayer player, int slotIndex, boolean bypassSlotChecks, boolean alignTone, Operation<APart> original) {
        return null;
    }

    @Inject(
            method = "placeOnGround",
            at = @At(
                    value = "INVOKE",
                    target = "Lminecrafttransportsimulator/mcinterface/AWrapperWorld;spawnEntity(Lminecrafttransportsimulator/entities/components/AEntityB_Existing;)V"
            )
    )
    void jalrilor$delayAddPart(AWrapperWorld world, IWrapperPlayer player, Point3D position, double yRotation, IWrapperNBT data, CallbackInfo ci, @Local(name = "entity") EntityPlacedPart entity) {
        // Builds the stack from the placement data and adds it in slot 0, with slot checks
        // bypassed and alignTone false.
        entity.addPartFromStack(((AItemPart<?>)(Object)this).getNewStack(data), player, 0, true, false);
    }
}
