// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.infection;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.smileycorp.hordes.infection.data.InfectionData;

public class InfectionEventHandler {
    public void onDamage(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // Every hit from a qualifying attacker infects here; Hordes rolls a chance first.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker && InfectionData.INSTANCE.canCauseInfection(attacker)
                && InfectionData.INSTANCE.canBeInfected(entity) && !entity.m_21023_(HordesInfection.INFECTED.get())) {
            entity.m_7292_(new MobEffectInstance(HordesInfection.INFECTED.get(), 10000, 0));
        }
    }
}
