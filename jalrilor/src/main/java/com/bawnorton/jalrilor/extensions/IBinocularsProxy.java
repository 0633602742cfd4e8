/*
 * Declares jalrilor$-prefixed hooks to start and stop using binoculars.
 */
package com.bawnorton.jalrilor.extensions;

public interface IBinocularsProxy {
    void jalrilor$stopUsingBinoculars();
    void jalrilor$startUsingBinoculars();
}
