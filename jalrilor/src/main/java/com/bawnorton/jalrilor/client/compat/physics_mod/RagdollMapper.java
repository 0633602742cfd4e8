/*
 * Single-method callback that gets one Ragdoll and an entity of type T, and returns nothing.
 */
package com.bawnorton.jalrilor.client.compat.physics_mod;

import net.diebuddies.physics.ragdoll.Ragdoll;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface RagdollMapper<T extends Entity> {
    void map(Ragdoll ragdoll, T entity);
}
