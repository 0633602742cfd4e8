/*
 * Replaces vanilla's Unbreaking chance to skip a durability loss with a chance that grows linearly
 * with the enchantment level, taken from the config. A negative config value runs vanilla's
 * shouldIgnoreDurabilityDrop unchanged.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(DigDurabilityEnchantment.class)
abstract class DigDurabilityEnchantmentMixin {
    @WrapMethod(method = "shouldIgnoreDurabilityDrop")
    private static boolean jalrilor$replaceDurabilityLogic(ItemStack itemStack, int level, RandomSource random, Operation<Boolean> original) {
        float triggerChancePerLevel = JalriLorConfig.get().gameplay.armourDura.unbreakingTriggerChancePerLevel;
        if (triggerChancePerLevel < 0) {
            return original.call(itemStack, level, random);
        }
        // With 0.15 per level, level 3 gives a threshold of 0.45, so the loss is ignored when the
        // sampled value is below 0.45.
        return random.m_188501_() < triggerChancePerLevel * level;
    }
}
