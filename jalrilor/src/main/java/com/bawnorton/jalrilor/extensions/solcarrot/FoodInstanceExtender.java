/*
 * Declares get and set pairs for a long timestamp and a boolean forgotten flag.
 */
package com.bawnorton.jalrilor.extensions.solcarrot;

public interface FoodInstanceExtender {
    long jalrilor$getTimestamp();

    void jalrilor$setTimestamp(long timestamp);

    boolean jalrilor$isForgotten();

    void jalrilor$setForgotten(boolean forgotten);
}
