/*
 * Declares one boolean query deciding whether a node should tick.
 */
package com.bawnorton.jalrilor.extensions.lootr;

public interface RefurbishedLoot {
    boolean jalrilor$shouldTickNode();
}
