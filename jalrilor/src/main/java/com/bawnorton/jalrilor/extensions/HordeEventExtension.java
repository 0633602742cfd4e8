package com.bawnorton.jalrilor.extensions;

/**
 * Mixin-added hook for horde events; the jalrilor$ prefix keeps it apart from target members.
 */
public interface HordeEventExtension {
    void jalrilor$skipMissedServerEvents(int skipServerEvents, int tickCount);
}
