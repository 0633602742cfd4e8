/*
 * Changes how setItemInSlot shrinks the moved stack: the count passed to setCount is ignored and
 * recomputed from the stack's own count and the container's m_6893_().
 */
package com.bawnorton.jalrilor.mixin.puzzlesapi;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import fuzs.puzzlesapi.impl.iteminteractions.world.inventory.ItemMoveHelper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("puzzlesapi")
@Mixin(ItemMoveHelper.class)
abstract class ItemMoveHelperMixin {
    @WrapOperation(
            method = "setItemInSlot",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;setCount(I)V"
            )
    )
    private static void dontZeroOutOversizedStacks(ItemStack instance, int count, Operation<Void> original, Container container) {
        int stackCount = instance.m_41613_();
        int placedCount = container.m_6893_();
        // The result is floored at 0: a stack of 100 against an m_6893_() of 64 keeps 36, while 10
        // against 64 becomes 0 rather than negative.
        int resultCount = Math.max(0, stackCount - placedCount);
        original.call(instance, resultCount);
    }
}
