/*
 * Makes the anonymous subclass EnchantmentCategory$6 accept every DiggerItem by returning true at
 * the head of canEnchant. Other items fall through to vanilla's own test.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets="net.minecraft.world.item.enchantment.EnchantmentCategory$6")
abstract class EnchantmentCategoryMixin {
    // Digger items are always accepted by this category
    @Inject(
            method = "canEnchant",
            at = @At("HEAD"),
            cancellable = true
    )
    void jalrilor$modify(Item item, CallbackInfoReturnable<Boolean> cir) {
        // The return value is set only here; for other items cir is untouched and the original
        // check decides.
        if(item instanceof DiggerItem) {
            cir.setReturnValue(true);
        }
    }
}
