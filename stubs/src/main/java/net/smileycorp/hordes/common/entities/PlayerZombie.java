// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common.entities;

import net.minecraft.world.entity.Mob;

public interface PlayerZombie<T extends Mob & PlayerZombie<T>> {
    /**
     * Does nothing here; Hordes copies the other entity's data.
     */
    default <U extends Mob & PlayerZombie<U>> void copyFrom(U entity) {
    }
}
