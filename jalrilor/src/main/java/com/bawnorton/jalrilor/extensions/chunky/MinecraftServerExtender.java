/*
 * Pairs a mark call with a housekeeping run that takes a spare-time check as a BooleanSupplier.
 */
package com.bawnorton.jalrilor.extensions.chunky;

import java.util.function.BooleanSupplier;

public interface MinecraftServerExtender {
    void jalrilor$runChunkSystemHousekeeping(BooleanSupplier hasTimeToSpare);

    void jalrilor$markChunkSystemHousekeeping();
}
