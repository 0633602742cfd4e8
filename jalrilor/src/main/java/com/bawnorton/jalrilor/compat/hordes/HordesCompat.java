/*
 * Links the mod to the Hordes infection and horde systems: it owns one chunk manager and one items
 * holder, registers itself on the Forge event bus in init, and forwards horde-end events and
 * per-level ticks to the chunk manager. onLivingHurt infects or worsens the infected effect on a
 * struck entity by a chance built from attacker infectivity and target resistance, and
 * notifyPlayer sends the outcome to a server-player target.
 */
package com.bawnorton.jalrilor.compat.hordes;

import com.bawnorton.jalrilor.compat.hordes.items.HordesItems;
import com.google.common.base.Predicates;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.smileycorp.hordes.common.event.HordeEndEvent;
import net.smileycorp.hordes.infection.HordesInfection;
import net.smileycorp.hordes.infection.data.InfectionData;
import net.smileycorp.hordes.infection.network.InfectMessage;
import net.smileycorp.hordes.infection.network.InfectionPacketHandler;

public class HordesCompat {
    private final HordesChunkManager chunkManager;
    private final HordesItems items;

    public HordesCompat() {
        chunkManager = new HordesChunkManager();
        items = new HordesItems();
    }

    public void init() {
        // The Forge bus hooks only methods annotated with @SubscribeEvent, which here is
        // onHordeEnd.
        MinecraftForge.EVENT_BUS.register(this);
        items.init();
    }

    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        // Nothing happens while the level's f_46443_ flag is set.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            if (entity.m_21254_() || event.getAmount() <= 0.0F) {
                return;
            }
            if (!InfectionData.INSTANCE.canCauseInfection(attacker)) {
                return;
            }
            // if they're immune, they can't get infected
            if (entity.m_21023_(HordesInfection.IMMUNITY.get())) {
                notifyPlayer(entity, true);
                return;
            }

            AttributeInstance infectivityAttr = attacker.m_21051_(HordesInfection.INFECTIVITY.get());
            // A missing attribute counts as 0, so with neither attribute present the resistance
            // check returns.
            double infectivity = (infectivityAttr != null ? infectivityAttr.m_22135_() : 0);
            AttributeInstance resistanceAttr = entity.m_21051_(HordesInfection.INFECTION_RESISTANCE.get());
            double resistance = (resistanceAttr != null ? resistanceAttr.m_22135_() : 0);
            if (resistance >= infectivity) {
                return;
            }

            // Example: infectivity 0.5 and resistance 0.2 give 0.5 × 0.8 = 0.4, so a m_188500_
            // roll below 0.4 goes on to infect.
            double chanceOfInfected = infectivity * (1 - resistance);
            if (entity.m_217043_().m_188500_() >= chanceOfInfected) {
                return;
            }
            MobEffectInstance currentInfection = entity.m_21124_(HordesInfection.INFECTED.get());
            if (currentInfection == null) {
                // they're not infected, add level 0 effect for 400s
                entity.m_7292_(new MobEffectInstance(HordesInfection.INFECTED.get(), 8000, 0));
                notifyPlayer(entity, false);
            } else {
                // they're already infected, reduce the current effect
                int amp = currentInfection.m_19564_();
                int duration = currentInfection.m_19557_();
                if (duration <= 600) {
                    // don't apply if the effect is about to expire
                    return;
                }

                // Example: duration 6000 at amp 1 is re-added as 2000 at amp 1; 3000 at amp 1
                // becomes 8000 at amp 2; 3000 at amp 3 becomes 1 tick at amp 3. newDuration is
                // used only when duration is above 4000.
                int newDuration = Math.max(1, duration - 4000);
                // The old effect is removed first, and every branch below then adds a fresh one in
                // its place.
                entity.m_21195_(HordesInfection.INFECTED.get());
                if (duration <= 4000) {
                    // if the duration is near enough to expiring, increase the level!
                    if (amp < 3) {
                        entity.m_7292_(new MobEffectInstance(HordesInfection.INFECTED.get(), 8000, amp + 1));
                    } else {
                        // already at the highest level, let it expire after 1 tick
                        entity.m_7292_(new MobEffectInstance(HordesInfection.INFECTED.get(), 1, 3));
                    }
                } else {
                    entity.m_7292_(new MobEffectInstance(HordesInfection.INFECTED.get(), newDuration, amp));
                }

                notifyPlayer(entity, false);
            }
        }
    }

    /**
     * Only a ServerPlayer gets the InfectMessage; other entities are skipped. prevented is true
     * only in the immunity case.
     */
    private void notifyPlayer(LivingEntity entity, boolean prevented) {
        if (entity instanceof ServerPlayer player) {
            InfectionPacketHandler.sendTo(new InfectMessage(prevented), player);
        }
    }

    @SubscribeEvent
    public void onHordeEnd(HordeEndEvent event) {
        // Releases that horde's chunks in the ending player's m_284548_ level.
        chunkManager.unloadHordeChunks(event.getPlayer().m_284548_(), event.getHorde());
    }

    public void tick(ServerLevel level) {
        // Predicates.alwaysTrue lets every player from m_8795_ count when gathering active horde
        // events.
        chunkManager.updateForceLoading(level, Predicates.alwaysTrue());
    }

    public HordesChunkManager getChunkManager() {
        return chunkManager;
    }

    public HordesItems getItems() {
        return items;
    }
}
