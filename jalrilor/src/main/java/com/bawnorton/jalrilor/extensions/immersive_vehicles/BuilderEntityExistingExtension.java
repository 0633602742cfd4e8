/*
 * Declares one jalrilor$-prefixed hook that flags the implementer for rebuilding.
 */
package com.bawnorton.jalrilor.extensions.immersive_vehicles;

public interface BuilderEntityExistingExtension {
    void jalrilor$markForRebuild();
}
