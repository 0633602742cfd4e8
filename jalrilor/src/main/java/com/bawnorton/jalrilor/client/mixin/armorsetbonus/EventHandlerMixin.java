/*
 * Hooks the armor set bonus tooltip handler just before it calls TooltipEvent.modifyTooltip, and
 * only when IfModLoaded lists both mod IDs. With no entity on the event, the rest of the handler
 * is cancelled. Otherwise the event's stack goes into the static ArmorSetBonusCompat.currentItem,
 * which TooltipEventMixin reads and clears at the start of modifyTooltip.
 */
package com.bawnorton.jalrilor.client.mixin.armorsetbonus;

import com.bawnorton.jalrilor.client.compat.armorsetbonus.ArmorSetBonusCompat;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.dotcode.asb.forge.EventHandler;

@IfModLoaded({"spacecatasb", "tacz"})
@Mixin(value = EventHandler.class, remap = false)
abstract class EventHandlerMixin {
    @Inject(
            method = "itemToolTip",
            at = @At(value = "INVOKE", target = "Luk/co/dotcode/asb/event/TooltipEvent;modifyTooltip(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/Item;Ljava/util/List;)V"),
            cancellable = true
    )
    void jalrilor$addStackToMethod(ItemTooltipEvent event, CallbackInfo ci) {
        // Cancelling here skips the modifyTooltip call, so currentItem is not set and no tooltip
        // lines are added.
        if(event.getEntity() == null) {
            ci.cancel();
        } else {
            ArmorSetBonusCompat.currentItem = event.getItemStack();
        }
    }
}
