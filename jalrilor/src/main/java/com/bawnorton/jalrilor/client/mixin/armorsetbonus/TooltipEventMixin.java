/*
 * Lets armor set matching in modifyTooltip see the real item stack, not just the generic gun key.
 * jalrilor$pollStack runs first and moves the stack stored by EventHandlerMixin into a value
 * shared with jalrilor$gunCheck. jalrilor$gunCheck then checks the generic gun key against the
 * set's hand pieces, passing that stack. It relies on EventHandlerMixin having set the static just
 * before this call.
 */
package com.bawnorton.jalrilor.client.mixin.armorsetbonus;

import com.bawnorton.jalrilor.client.compat.armorsetbonus.ArmorSetBonusCompat;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.dotcode.asb.config.ArmorSet;
import uk.co.dotcode.asb.event.TooltipEvent;

@IfModLoaded({"spacecatasb", "tacz"})
@Mixin(value = TooltipEvent.class, remap = false)
abstract class TooltipEventMixin {
    /**
     * Takes the stack stored by the tooltip event handler and shares it with the rest of this call.
     */
    @Inject(
            method = "modifyTooltip",
            at = @At("HEAD")
    )
    private static void jalrilor$pollStack(CallbackInfo ci, @Share("itemStack") LocalRef<ItemStack> itemStack) {
        // Copies the stack into the shared value so that jalrilor$gunCheck reads the stack set for
        // this call.
        itemStack.set(ArmorSetBonusCompat.currentItem);
        // Clearing it means a later call without a fresh handler store sees null and falls back to
        // the original check.
        ArmorSetBonusCompat.currentItem = null;
    }
    /**
     * Matches gun items against the set's main-hand or off-hand piece using the actual stack.
     */
    @WrapOperation(
            method = "modifyTooltip",
            at = @At(value = "INVOKE", target = "Luk/co/dotcode/asb/config/ArmorSet;isPartOfSet(Ljava/lang/String;)Z")
    )
    private static boolean jalrilor$gunCheck(ArmorSet as, String itemKey, Operation<Boolean> original, Player player, @Share("itemStack") LocalRef<ItemStack> unsureItemStack) {
        // Null when no stack was stored before this call; the original isPartOfSet then runs.
        ItemStack itemStack = unsureItemStack.get();
        if(itemStack != null && "tacz:modern_kinetic_gun".equals(itemKey)) {
            // When both hand pieces are set, either may match.
            if(as.mainHand != null || as.offHand != null) {
                return (as.mainHand != null && as.mainHand.matches(itemStack, itemKey))
                        || (as.offHand != null && as.offHand.matches(itemStack, itemKey));
            }
        }
        // Covers every other key, and gun keys in sets that have neither hand piece.
        return original.call(as, itemKey);
    }
}
