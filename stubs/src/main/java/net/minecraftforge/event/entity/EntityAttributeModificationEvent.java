// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> entityAttributes = new HashMap<>();

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute, double value) {
        entityAttributes.computeIfAbsent(entityType, type -> new HashMap<>()).put(attribute, value);
    }

    public boolean has(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        return entityAttributes.getOrDefault(entityType, Map.of()).containsKey(attribute);
    }

    /**
     * Lists only types given an add call here; Forge lists every living entity type that has
     * attributes.
     */
    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(entityAttributes.keySet());
    }
}
