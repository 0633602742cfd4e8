/*
 * Replaces the onClone handler of PlayerCloneHandler: it copies the old player's Parkourability
 * onto the new player, then cancels the original handler.
 */
package com.bawnorton.jalrilor.mixin.parcool;

import com.alrex.parcool.common.capability.Parkourability;
import com.alrex.parcool.common.handlers.PlayerCloneHandler;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("parcool")
@Mixin(value = PlayerCloneHandler.class, remap = false)
abstract class PlayerCloneHandlerMixin {
    @Inject(method = "onClone", at = @At("HEAD"), cancellable = true)
    private static void jalrilor$invalidateCaps(PlayerEvent.Clone event, CallbackInfo ci) {
        Player from = event.getOriginal();
        // Forge invalidates the capabilities of the original player, so they are revived here for
        // Parkourability.get to read them. They are invalidated again after the copy to restore
        // that state.
        from.reviveCaps();
        Parkourability pFrom = Parkourability.get(from);
        Parkourability pTo = Parkourability.get(event.getEntity());
        // If either side has no Parkourability, nothing is copied.
        if (pFrom != null && pTo != null) pTo.CopyFrom(pFrom);
        from.invalidateCaps();

        // Skip the original handler
        ci.cancel();
    }
}
