/*
 * Replaces the final Math.max step of getDamageAfterMagicAbsorb with custom damage reduction. If
 * the Apothic Attributes compat object is present, its getAdjustedDamage result is returned.
 * Otherwise an effect found by m_21124_(MobEffects.f_19606_) cuts damage by a configured fraction
 * chosen from m_19564_(). With neither, the original Math.max runs. The nested mixin, applied only
 * when attributeslib is loaded, rewraps two handlers from attributeslib's own LivingEntityMixin
 * through MixinSquared.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.attributeslib.ApothicAttributesCompat;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.mixinsquared.TargetHandler;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.Optional;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = LivingEntity.class, priority = 1500)
abstract class LivingEntityMixin {
    @Shadow public abstract MobEffectInstance m_21124_(MobEffect effect);

    @WrapOperation(at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(FF)F"), method = "getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F")
    public float jalrilor$customResistance(float left, float right, Operation<Float> original, DamageSource source, float damage) {
        float finalDamage;
        Optional<ApothicAttributesCompat> compat = JalriLor.getCompat().getApothicAttributesCompat();
        if(compat.isPresent()) {
            // Here left and right are ignored, and the compat result is returned without a floor
            // at zero.
            finalDamage = compat.get().getAdjustedDamage((LivingEntity)(Object)this, damage);
        } else {
            MobEffectInstance resistance = this.m_21124_(MobEffects.f_19606_);
            if (resistance != null) {
                // The index is m_19564_() + 1, capped at the last entry: with 5 entries and
                // m_19564_() returning 6, index 7 becomes 4.
                int index = resistance.m_19564_() + 1;
                int size = JalriLorConfig.get().gameplay.resistanceLevels.size();
                if (index >= size) index = size - 1;
                // Each entry is the fraction removed: damage 8 with an entry of 0.25 leaves 6.
                finalDamage = damage - (damage * JalriLorConfig.get().gameplay.resistanceLevels.get(index).floatValue());
                return Math.max(finalDamage, 0.0F);
            } else {
                finalDamage = original.call(left, right);
            }
        }
        return finalDamage;
    }

    @IfModLoaded("attributeslib")
    @Mixin(value = LivingEntity.class, priority = 1400)
    static abstract class ApothicAttributesMixin {
        @TargetHandler(mixin = "dev.shadowsoffire.attributeslib.mixin.LivingEntityMixin", name = "apoth_sunderingApplyEffect")
        @WrapMethod(method = "@MixinSquared:Handler")
        public float jalrilor$compat(float value, float max, DamageSource source, float damage, Operation<Float> original) {
            // Returns the plain maximum of its two values without calling the wrapped handler, so
            // that handler's adjustment is dropped.
            return Math.max(value, max);
        }

        @TargetHandler(mixin = "dev.shadowsoffire.attributeslib.mixin.LivingEntityMixin", name = "apoth_sunderingHasEffect")
        @WrapMethod(method = "@MixinSquared:Handler")
        public boolean jalrilor$compat(LivingEntity instance, MobEffect effect, Operation<Boolean> original) {
            // True when m_21023_ holds for either the effect passed in or the SUNDERING effect;
            // the wrapped handler is not called.
            return instance.m_21023_(effect) || instance.m_21023_(ALObjects.MobEffects.SUNDERING.get());
        }
    }
}
