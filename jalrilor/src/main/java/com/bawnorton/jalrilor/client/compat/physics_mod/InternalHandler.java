/*
 * Record pairing a ragdoll mapper with a ragdoll filterer for one entity type.
 */
package com.bawnorton.jalrilor.client.compat.physics_mod;

import net.minecraft.world.entity.Entity;

public record InternalHandler<T extends Entity>(RagdollMapper<T> mapper, RagdollFilterer<T> filterer) {
}
