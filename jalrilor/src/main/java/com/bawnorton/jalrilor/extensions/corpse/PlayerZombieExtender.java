/*
 * Declares a getter and setter that attach a corpse-mod Death to the implementer.
 */
package com.bawnorton.jalrilor.extensions.corpse;

import de.maxhenkel.corpse.corelib.death.Death;

public interface PlayerZombieExtender {
    Death jalrilor$getDeath();
    void jalrilor$setDeath(Death death);
}
