// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private boolean blocking;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    private InteractionHand usedItemHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old != null && instance.m_19564_() < old.m_19564_()) return false;
        if (old != null && instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_()) return false;
        activeEffects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public AttributeInstance addAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public boolean m_21254_() {
        // A stored flag here; Minecraft derives it from a raised shield.
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    public void m_5634_(float amount) {
        // Only posts the heal event; Minecraft then adds the event's amount to health.
        MinecraftForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
    }

    public boolean m_6117_() {
        return usedItemHand != null;
    }

    public void m_6672_(InteractionHand hand) {
        usedItemHand = hand;
    }

    public float getDamageAfterMagicAbsorb(DamageSource source, float damage) {
        // Applies only Resistance; Minecraft also applies protection enchantments and lets some
        // sources bypass both.
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) {
            damage = Math.max(damage * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        }
        return damage;
    }
}
