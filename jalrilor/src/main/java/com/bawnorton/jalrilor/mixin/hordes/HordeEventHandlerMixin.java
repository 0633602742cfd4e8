/*
 * Wraps the getCurrentDay call in the horde handler's playerTick and returns that day unchanged.
 * Before returning, while the event is not active, it lets the event skip scheduled horde days the
 * player has already passed. It passes along the handler's local time value, using the
 * HordeEventExtension method that HordeEventMixin provides.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.extensions.HordeEventExtension;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.server.level.ServerPlayer;
import net.smileycorp.hordes.hordeevent.HordeEventHandler;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = HordeEventHandler.class, remap = false)
abstract class HordeEventHandlerMixin {
    @WrapOperation(
            method = "playerTick",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/smileycorp/hordes/hordeevent/capability/HordeEvent;getCurrentDay(Lnet/minecraft/server/level/ServerPlayer;)I"
            )
    )
    private int jalrilor$skipMissedServerEvents(HordeEvent instance, ServerPlayer player, Operation<Integer> original, @Local(name = "time") int time) {
        int day = original.call(instance, player);
        // When the event object does not implement HordeEventExtension, no skip happens and only
        // the day is returned.
        if(!instance.isActive() && instance instanceof HordeEventExtension extension) {
            extension.jalrilor$skipMissedServerEvents(day, time);
        }
        return day;
    }
}
