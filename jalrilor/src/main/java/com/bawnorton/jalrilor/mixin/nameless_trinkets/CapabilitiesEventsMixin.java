/*
 * Takes over the nameless_trinkets onPlayerDeath clone handler: the injection at its head copies
 * the mod's capability data from the old player to the new one, then cancels so the handler's own
 * body never runs.
 */
package com.bawnorton.jalrilor.mixin.nameless_trinkets;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.cozary.nameless_trinkets.capability.NewCapabilities;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("nameless_trinkets")
@Mixin(value = NewCapabilities.CapabilityEvents.class, remap = false)
abstract class CapabilitiesEventsMixin {
    @Inject(
            method = "onPlayerDeath",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrilor$invalidateCaps(PlayerEvent.Clone evt, CallbackInfo ci) {
        Player original = evt.getOriginal();

        // The old player's capabilities are revived so getCapability can return them, and
        // invalidated again after copying.
        original.reviveCaps();

        NewCapabilities.getCapability(evt.getEntity()).ifPresent(data -> {
            NewCapabilities.getCapability(original).ifPresent(data::copyFrom);
        });

        original.invalidateCaps();

        ci.cancel();
    }
}
