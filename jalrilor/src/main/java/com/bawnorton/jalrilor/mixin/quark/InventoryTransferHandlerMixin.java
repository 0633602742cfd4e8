/*
 * Makes InventoryTransferHandler.accepts return false whenever the menu is a FilterMenu,
 * RedstoneRequesterMenu, SorterMenu or BlueprintMenu.
 */
package com.bawnorton.jalrilor.mixin.quark;

import blusunrize.immersiveengineering.common.gui.SorterMenu;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.simibubi.create.content.equipment.blueprint.BlueprintMenu;
import com.simibubi.create.content.logistics.filter.FilterMenu;
import com.simibubi.create.content.logistics.redstoneRequester.RedstoneRequesterMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.violetmoon.quark.base.handler.InventoryTransferHandler;

@IfModLoaded("quark")
@Mixin(value = InventoryTransferHandler.class, remap = false)
abstract class InventoryTransferHandlerMixin {
    /**
     * Injected at HEAD and cancellable, so setting the return value ends accepts before its own
     * checks run. For any other menu nothing is set, and the original body decides.
     */
    @Inject(
            method = "accepts",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void jalrilor$excludeFilter(AbstractContainerMenu container, Player player, CallbackInfoReturnable<Boolean> cir) {
        // A match on any one type is enough, and the player argument is not consulted.
        if(container instanceof FilterMenu || container instanceof RedstoneRequesterMenu || container instanceof SorterMenu || container instanceof BlueprintMenu) {
            cir.setReturnValue(false);
        }
    }
}
