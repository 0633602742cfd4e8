/*
 * Takes over Lost Radar's player-clone handling so that the PLAYER_KNOWLEDGE capability moves from
 * the old player entity to the new one. The injection runs at the head of onPlayerCloned and
 * always cancels it, so Lost Radar's own body never executes and this copy is the only one made.
 */
package com.bawnorton.jalrilor.mixin.lostradar;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcjty.lostradar.EventHandlers;
import mcjty.lostradar.setup.ModSetup;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("lostradar")
@Mixin(value = EventHandlers.class, remap = false)
abstract class EventHandlersMixin {
    @Inject(
            method = "onPlayerCloned",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrilor$invalidateCaps(PlayerEvent.Clone event, CallbackInfo ci) {
        Player original = event.getOriginal();
        // Capabilities on the old entity are revived first so its lookup can return a store, then
        // invalidated again once the copy is done; if either entity lacks the store, nothing is
        // copied.
        original.reviveCaps();
        original.getCapability(ModSetup.PLAYER_KNOWLEDGE).ifPresent(oldStore -> {
            event.getEntity().getCapability(ModSetup.PLAYER_KNOWLEDGE).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        original.invalidateCaps();
        ci.cancel();
    }
}
