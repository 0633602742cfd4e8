/*
 * Keeps Lost Souls from acting on some players. In its tick handler the call to handleSpawn is
 * skipped for a player whose m_5833_() is true. Its interaction handler is cancelled at the head
 * for such players, or when the level's m_46791_() reports Difficulty.PEACEFUL. The two injections
 * share no state.
 */
package com.bawnorton.jalrilor.mixin.lostsouls;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostsouls.ForgeEventHandlers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("lostsouls")
@Mixin(value = ForgeEventHandlers.class, remap = false)
abstract class ForgeEventHandlersMixin {
    @WrapOperation(
            method = "onTickEvent",
            at = @At(
                    value = "INVOKE",
                    target = "Lmcjty/lostsouls/ForgeEventHandlers;handleSpawn(Lnet/minecraft/server/level/ServerPlayer;Lmcjty/lostcities/api/ILostCityInformation;Z)V"
            )
    )
    void jalrilor$dontCountSpectators(ForgeEventHandlers instance, ServerPlayer player, ILostCityInformation lost, boolean entered, Operation<Void> original) {
        // Only the wrapped call is suppressed: the rest of onTickEvent still runs for this player,
        // and entered is passed through unchanged otherwise.
        if(!player.m_5833_()) {
            original.call(instance, player, lost, entered);
        }
    }

    @Inject(
            method = "onPlayerInteract",
            at = @At("HEAD"),
            cancellable = true
    )
    void jalrilor$ignoreSpectatorsAndPeaceful(PlayerInteractEvent event, CallbackInfo ci) {
        if(event.getEntity().m_5833_()) {
            ci.cancel();
        }
        // Both checks run even after the first one cancels; either alone is enough to stop the
        // body of onPlayerInteract.
        if(event.getLevel().m_46791_() == Difficulty.PEACEFUL) {
            ci.cancel();
        }
    }
}
