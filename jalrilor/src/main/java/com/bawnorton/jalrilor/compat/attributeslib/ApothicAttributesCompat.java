package com.bawnorton.jalrilor.compat.attributeslib;

import com.bawnorton.jalrilor.config.JalriLorConfig;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Resistance amplifiers raise the offset and Sundering amplifiers lower it, each counting
 * amplifier plus one. The offset then picks a configured resistance level.
 */
public class ApothicAttributesCompat {
	public float getAdjustedDamage(LivingEntity entity, float damage) {
		// capped at the number of configured resistance levels, positive or negative
		int offset = 0;
		MobEffectInstance resistance = entity.m_21124_(MobEffects.f_19606_);
		if (resistance != null) {
			offset += resistance.m_19564_() + 1;
		}
		MobEffectInstance sundering = entity.m_21124_(ALObjects.MobEffects.SUNDERING.get());
		if (sundering != null) {
			offset -= sundering.m_19564_() + 1;
		}

		// Equal Resistance and Sundering cancel out, so the damage is returned unchanged.
		if (offset == 0) {
			return damage;
		}

		int size = JalriLorConfig.get().gameplay.resistanceLevels.size();
		if (size == 0) {
			return damage;
		}

		int index = Math.abs(offset);
		if (index >= size) {
			index = size - 1;
		}

        // Example: offset 2 with entry 0.2 turns 10 damage into 8, offset -2 turns it into 12. The
        // result never drops below 0.
        return Math.max(damage - (damage * (offset < 0 ? -1 : 1) * JalriLorConfig.get().gameplay.resistanceLevels.get(index).floatValue()), 0F);
	}
}
