/*
 * Replaces the whole result of MoneyPropertyValueProviderProcedure.execute with 1 or 0, chosen
 * from the item stack's m_41613_() value.
 */
package com.bawnorton.jalrilor.mixin.apocalypsenow;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.mcreator.apocalypsenow.procedures.MoneyPropertyValueProviderProcedure;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("apocalypsenow")
@Mixin(value = MoneyPropertyValueProviderProcedure.class, remap = false)
abstract class MoneyPropertyValueProviderProcedureMixin {
    /**
     * The injection is at HEAD and always sets a return value, so the procedure's own body never
     * runs.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void jalrilor$removeColor(ItemStack itemstack, CallbackInfoReturnable<Double> cir) {
        // For example, 16 gives 1.0 and 15 gives 0.0.
        if(itemstack.m_41613_() > 15) {
            cir.setReturnValue(1D);
        } else {
            cir.setReturnValue(0D);
        }
    }
}
