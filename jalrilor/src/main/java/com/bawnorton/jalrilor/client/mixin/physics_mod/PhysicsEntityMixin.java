/*
 * Attaches a bone id and a ragdoll index to each PhysicsEntity through PhysicsEntityExtender,
 * under the same mod condition as MainRendererMixin. That mixin reads the index to label entities.
 * Both values are plain per-instance fields that the setters store without validation.
 */
package com.bawnorton.jalrilor.client.mixin.physics_mod;

import com.bawnorton.jalrilor.client.extend.PhysicsEntityExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.diebuddies.physics.PhysicsEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded({"physicsmod", "geckolib"})
@Mixin(PhysicsEntity.class)
abstract class PhysicsEntityMixin implements PhysicsEntityExtender {
    // Stays null until jalrilor$setBoneId is called.
    @Unique
    private String jalrilor$boneId;
    // -1 means no index; MainRendererMixin skips only -1, so any other value, including other
    // negatives, gets drawn.
    @Unique
    private int jalrilor$ragdollIndex = -1;

    @Override
    public String jalrilor$getBoneId() {
        return this.jalrilor$boneId;
    }

    @Override
    public void jalrilor$setBoneId(String boneId) {
        this.jalrilor$boneId = boneId;
    }

    @Override
    public int jalrilor$ragdollIndex() {
        return jalrilor$ragdollIndex;
    }

    @Override
    public void jalrilor$setRagdollIndex(int index) {
        this.jalrilor$ragdollIndex = index;
    }
}
