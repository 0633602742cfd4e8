// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    private float amount;
    private DamageSource source;

    /**
     * Leaves the source null; Forge always requires a damage source.
     */
    public LivingHurtEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        this(entity, amount);
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
