/*
 * Getter and setter pairs for a bone id string and a ragdoll index kept on the implementing
 * object.
 */
package com.bawnorton.jalrilor.client.extend;

public interface PhysicsEntityExtender {
    String jalrilor$getBoneId();

    void jalrilor$setBoneId(String boneId);

    int jalrilor$ragdollIndex();

    void jalrilor$setRagdollIndex(int ragdollIndex);
}
