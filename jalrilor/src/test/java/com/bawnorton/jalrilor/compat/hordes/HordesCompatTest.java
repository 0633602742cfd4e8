/*
 * Checks jalrilor's infection rule for Hordes. A hit posted as a LivingHurtEvent infects with
 * chance infectivity × (1 − resistance), repeated hits change the effect's duration and amplifier,
 * and IMMUNITY blocks infection. Hordes' own InfectionEventHandler.onDamage starts no infection at
 * all. victim fixes every random roll in advance, and hit posts one hurt event, then returns the
 * victim's INFECTED effect or null.
 */
package com.bawnorton.jalrilor.compat.hordes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bawnorton.jalrilor.TestServer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.smileycorp.hordes.infection.HordesInfection;
import net.smileycorp.hordes.infection.InfectionEventHandler;
import org.junit.jupiter.api.Test;

class HordesCompatTest {
    private final ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);

    private ServerPlayer victim(double resistance, double roll) {
        ServerPlayer player = new ServerPlayer(level) {
            @Override
            public RandomSource m_217043_() {
                // The roll is scaled by the bound; for a bound of 100 and roll 0.35 this returns
                // 35.
                return bound -> (int) (roll * bound);
            }
        };
        player.addAttribute(HordesInfection.INFECTION_RESISTANCE.get()).m_22100_(resistance);
        return player;
    }

    private MobEffectInstance hit(Zombie attacker, ServerPlayer victim) {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource(attacker), 4.0F));
        return victim.m_21124_(HordesInfection.INFECTED.get());
    }

    @Test
    void infectingHitInfectsWithInfectivityTimesOneMinusResistance() {
        Zombie zombie = new Zombie(level);
        zombie.addAttribute(HordesInfection.INFECTIVITY.get()).m_22100_(0.5);

        // chance 0.5 * (1 - 0.2) = 0.4; resistance at or above infectivity never rolls
        assertNull(hit(zombie, victim(0.2, 0.45)));
        assertNull(hit(zombie, victim(0.5, 0.0)));
        // A roll of 0.35 is below the 0.4 chance, so this victim is infected, with duration 8000
        // at amplifier 0.
        ServerPlayer player = victim(0.2, 0.35);
        MobEffectInstance effect = hit(zombie, player);
        assertEquals(8000, effect.m_19557_());
        assertEquals(0, effect.m_19564_());

        // With no ticks between hits, a second hit drops the duration to 4000 at the same
        // amplifier; a third raises the amplifier to 1 and puts the duration back at 8000.
        effect = hit(zombie, player);
        assertEquals(4000, effect.m_19557_());
        assertEquals(0, effect.m_19564_());
        effect = hit(zombie, player);
        assertEquals(8000, effect.m_19557_());
        assertEquals(1, effect.m_19564_());

        // Even with zero resistance and a zero roll, IMMUNITY stops the hit from infecting.
        ServerPlayer immune = victim(0.0, 0.0);
        immune.m_7292_(new MobEffectInstance(HordesInfection.IMMUNITY.get(), 100, 0));
        assertNull(hit(zombie, immune));
    }

    @Test
    void hordesOwnInfectionNeverStarts() {
        ServerPlayer player = victim(0.0, 0.0);
        // onDamage is called directly rather than through the bus, so only Hordes' own handler
        // runs.
        new InfectionEventHandler().onDamage(new LivingHurtEvent(player, new DamageSource(new Zombie(level)), 4.0F));
        assertNull(player.m_21124_(HordesInfection.INFECTED.get()));
    }
}
