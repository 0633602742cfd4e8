/*
 * Single-method callback that gets a list of physics entities and an entity of type T, and returns
 * nothing.
 */
package com.bawnorton.jalrilor.client.compat.physics_mod;

import java.util.List;

import net.diebuddies.physics.PhysicsEntity;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface RagdollFilterer<T extends Entity> {
    void filter(List<PhysicsEntity> ragdolls, T entity);
}
