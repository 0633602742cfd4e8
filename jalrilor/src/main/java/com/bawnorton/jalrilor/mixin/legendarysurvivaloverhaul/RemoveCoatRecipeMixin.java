/*
 * Returns a coat as a crafting remainder. An injection into RemoveCoatRecipe.getRemainingItems
 * reads each armor stack's coat tag and puts the matching coat item into the remaining list at
 * that stack's index. It borrows the target method's locals remaining, i and stack by name, and a
 * helper turns the tag's CoatEnum value into a coat stack.
 */
package com.bawnorton.jalrilor.mixin.legendarysurvivaloverhaul;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sfiomn.legendarysurvivaloverhaul.api.item.CoatEnum;
import sfiomn.legendarysurvivaloverhaul.api.temperature.TemperatureUtil;
import sfiomn.legendarysurvivaloverhaul.common.containers.SewingTableContainer;
import sfiomn.legendarysurvivaloverhaul.common.recipe.RemoveCoatRecipe;
import sfiomn.legendarysurvivaloverhaul.registry.ItemRegistry;

@IfModLoaded("legendarysurvivaloverhaul")
@Mixin(RemoveCoatRecipe.class)
abstract class RemoveCoatRecipeMixin {
    /**
     * Fires just before each ItemStack.getItem call in the target, so it sees the loop's current
     * stack and its index i.
     */
    @Inject(
            method = "getRemainingItems(Lnet/minecraft/world/inventory/CraftingContainer;)Lnet/minecraft/core/NonNullList;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;")
    )
    void jalrilor$returnCoat(@NotNull CraftingContainer craftingContainer, CallbackInfoReturnable<NonNullList<ItemStack>> cir, @Local(name = "remaining") NonNullList<ItemStack> remaining, @Local(name = "i") int i, @Local(name = "stack") ItemStack stack) {
        // Slot i keeps whatever the original method put there when m_41619_ is true for the stack,
        // when the stack is not armor, or when its coat tag is empty.
        if (!stack.m_41619_() && SewingTableContainer.isItemArmor(stack)) {
            String coatId = TemperatureUtil.getArmorCoatTag(stack);
            if (!coatId.isEmpty()) {
                // For example, armor whose tag resolves to HEATING_2 gets HEATING_COAT_2's m_7968_
                // stack in slot i.
                remaining.set(i, jalrilor$getCoatItem(CoatEnum.getFromId(coatId)));
            }
        }
    }

    @Unique
    ItemStack jalrilor$getCoatItem(CoatEnum coat) {
        // Returning f_41583_ here keeps a null value out of the switch, which would throw
        // NullPointerException on it.
        if (coat == null) return ItemStack.f_41583_;
        // The switch expression has no default branch, so it compiles only while its nine cases
        // cover every CoatEnum constant.
        return switch (coat) {
            case COOLING_1 -> ItemRegistry.COOLING_COAT_1.get().m_7968_();
            case COOLING_2 -> ItemRegistry.COOLING_COAT_2.get().m_7968_();
            case COOLING_3 -> ItemRegistry.COOLING_COAT_3.get().m_7968_();
            case HEATING_1 -> ItemRegistry.HEATING_COAT_1.get().m_7968_();
            case HEATING_2 -> ItemRegistry.HEATING_COAT_2.get().m_7968_();
            case HEATING_3 -> ItemRegistry.HEATING_COAT_3.get().m_7968_();
            case THERMAL_1 -> ItemRegistry.THERMAL_COAT_1.get().m_7968_();
            case THERMAL_2 -> ItemRegistry.THERMAL_COAT_2.get().m_7968_();
            case THERMAL_3 -> ItemRegistry.THERMAL_COAT_3.get().m_7968_();
        };
    }
}
