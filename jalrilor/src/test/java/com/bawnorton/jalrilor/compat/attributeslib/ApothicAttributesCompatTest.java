/*
 * Checks how getAdjustedDamage scales damage by a level picked from the configured
 * resistanceLevels list. The f_19606_ effect's amplifier raises the pick and Sundering's amplifier
 * lowers it, and picks past the end of the list use its last entry. The list lives on the shared
 * config, so it is swapped for 0.0, 0.2, 0.4 and restored in finally.
 */
package com.bawnorton.jalrilor.compat.attributeslib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class ApothicAttributesCompatTest {
    @Test
    void resistanceMinusSunderingPicksTheLevel() {
        JalriLorConfig.Gameplay gameplay = JalriLorConfig.get().gameplay;
        List<Double> levels = gameplay.resistanceLevels;
        ApothicAttributesCompat compat = new ApothicAttributesCompat();
        Player player = new Player(TestServer.get().m_129783_());
        try {
            gameplay.resistanceLevels = List.of(0.0, 0.2, 0.4);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
            // Amplifier 1 picks the entry at index 2, 0.4, so 10 becomes 10 × (1 − 0.4) = 6.
            assertEquals(6F, compat.getAdjustedDamage(player, 10F), 1e-5F);
            player.m_7292_(new MobEffectInstance(ALObjects.MobEffects.SUNDERING.get(), 100, 1));
            // Sundering at the same amplifier cancels the resistance, which leaves level 0 and the
            // full 10.
            assertEquals(10F, compat.getAdjustedDamage(player, 10F));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 9));
            // Resistance amplifier 9 less Sundering's 2 is past the end of the list, so 0.4 is
            // used and the result is 6 again.
            assertEquals(6F, compat.getAdjustedDamage(player, 10F), 1e-5F);

            // Sundering alone lowers resistance below none: amplifier 0 picks 0.2, 2 is capped at 0.4.
            player = new Player(TestServer.get().m_129783_());
            player.m_7292_(new MobEffectInstance(ALObjects.MobEffects.SUNDERING.get(), 100, 0));
            // A negative level adds to damage instead: 10 × (1 + 0.2) = 12, and at the cap 10 × (1
            // + 0.4) = 14.
            assertEquals(12F, compat.getAdjustedDamage(player, 10F), 1e-5F);
            player.m_7292_(new MobEffectInstance(ALObjects.MobEffects.SUNDERING.get(), 100, 2));
            assertEquals(14F, compat.getAdjustedDamage(player, 10F), 1e-5F);
        } finally {
            gameplay.resistanceLevels = levels;
        }
    }
}
