package com.bawnorton.jalrilor.extensions.cnpc;

/**
 * Record equality makes name and tab together the clone data cache key.
 */
public record Key(String name, int tab) { }
