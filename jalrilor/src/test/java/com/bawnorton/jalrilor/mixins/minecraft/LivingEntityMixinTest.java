/*
 * Checks that Resistance removes a share of damage taken from the config list resistanceLevels,
 * indexed by the effect's amplifier, instead of the vanilla amount. The list is swapped for known
 * values and restored in finally.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class LivingEntityMixinTest {
    @Test
    void resistanceRemovesTheConfiguredShareOfDamage() {
        JalriLorConfig.Gameplay gameplay = JalriLorConfig.get().gameplay;
        List<Double> levels = gameplay.resistanceLevels;
        Player player = new Player(TestServer.get().m_129783_());
        DamageSource source = new DamageSource(null);
        try {
            gameplay.resistanceLevels = List.of(0.0, 0.2, 0.6);
            // With no effect the full 10 damage goes through.
            assertEquals(10F, player.getDamageAfterMagicAbsorb(source, 10F));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0));
            // Amplifier 0 takes the second entry, 0.2, so 10 becomes 8; amplifier 1 below takes
            // the third entry, 0.6, giving 4. Entry n therefore applies to amplifier n − 1.
            assertEquals(8F, player.getDamageAfterMagicAbsorb(source, 10F), 1e-5F);
            // Vanilla would leave 6 at amplifier 1 and 0 at amplifier 4; past the list the last level holds.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
            assertEquals(4F, player.getDamageAfterMagicAbsorb(source, 10F), 1e-5F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4));
            assertEquals(4F, player.getDamageAfterMagicAbsorb(source, 10F), 1e-5F);
        } finally {
            gameplay.resistanceLevels = levels;
        }
    }
}
