/*
 * Changes how much durability armour loses in Inventory.hurtArmor by wrapping its one
 * ItemStack.hurtAndBreak call twice. The protection wrapper passes blacklisted items through
 * unchanged and otherwise caps amount at a fraction of the item's max damage. The hardness wrapper
 * then thins amount using the entity's ARMOUR_HARDNESS attribute before the real hurtAndBreak
 * runs. Both wrappers read the shared config, and neither keeps state.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.attributes.JalriLorAttributes;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Inventory.class)
abstract class InventoryMixin {
    @WrapOperation(
            method = "hurtArmor",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V"
            )
    )
    private <T extends LivingEntity> void jalrilor$applyArmourHardness(ItemStack instance, int amount, T entity, Consumer<T> onBroken, Operation<Void> original) {
        AttributeInstance attribute = entity.m_21051_(JalriLorAttributes.ARMOUR_HARDNESS.get());
        // An entity without the hardness attribute passes its incoming amount on unchanged.
        if(attribute != null) {
            RandomSource rnd = entity.m_217043_();
            // damageChance is the chance that each point of damage is kept: 1 minus the
            // attribute's m_22135_ value, passed through Mth.m_14008_ with bounds 0 and 1.
            double damageChance = Mth.m_14008_(1 - attribute.m_22135_(), 0, 1);
            // A chance of zero or less removes all damage; a chance of exactly 1 skips both
            // branches and keeps amount as it is.
            if (damageChance <= 0) {
                amount = 0;
            } else if (damageChance < 1 && amount > 0) {
                if (amount < 15) {
                    // amount is low, an iterative binomial computation
                    int newAmount = 0;
                    for (int i = 0; i < amount; i++) {
                        if (rnd.m_188500_() < damageChance) {
                            newAmount++;
                        }
                    }
                    amount = newAmount;
                } else {
                    // amount is large, approximate the binomial with a normal random
                    double mean = amount * damageChance;
                    double stdDev = Math.sqrt(amount * damageChance * (1 - damageChance));
                    long sampled = Math.round(rnd.m_188583_() * stdDev + mean);
                    amount = (int) Mth.m_14036_(sampled, 0.0F, amount);
                }
            }
        }
        original.call(instance, amount, entity, onBroken);
    }

    /**
     * Both wrappers wrap the same call. Declared after the hardness wrapper, this one is applied
     * last, so it is the outer wrapper and caps the amount before the hardness wrapper sees it.
     */
    @WrapOperation(
            method = "hurtArmor",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V"
            )
    )
    private <T extends LivingEntity> void jalrilor$applyArmourDamageProtection(ItemStack instance, int amount, T entity, Consumer<T> onBroken, Operation<Void> original) {
        List<String> blacklist = JalriLorConfig.get().gameplay.armourDurabilityProtectionBlacklist;
        // The blacklist is compared with the string form of the registry id, so its entries must
        // be full namespaced ids.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(instance.m_41720_());
        if(itemId != null && blacklist.contains(itemId.toString())) {
            original.call(instance, amount, entity, onBroken);
            return;
        }

        float maxLossPercentage = JalriLorConfig.get().gameplay.armourDura.maxArmourDurabilityLossPercentage;
        // A non-positive percentage disables the cap. Otherwise the bounds are 1 and maxDamage *
        // maxLossPercentage: max damage 400 at 0.05 gives at most 20 per hit. The float result is
        // truncated to int.
        if(maxLossPercentage > 0) {
            int maxDamage = instance.m_41776_();
            amount = (int) Mth.m_14036_(amount, 1.0F, maxDamage * maxLossPercentage);
        }
        original.call(instance, amount, entity, onBroken);
    }
}
