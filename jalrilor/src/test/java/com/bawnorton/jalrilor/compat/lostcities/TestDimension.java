/*
 * Describes the dimension a test generates in by its key, with a highway planning service that may
 * be null. Null selects HighwayGenerationMode.LEGACY, any service selects PLANNED, and the service
 * is handed back as given.
 */
package com.bawnorton.jalrilor.compat.lostcities;

import mcjty.lostcities.config.HighwayGenerationMode;
import mcjty.lostcities.worldgen.IDimensionInfo;
import mcjty.lostcities.worldgen.highway.HighwayPlanningService;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The Lost Cities dimension a test generates in. */
public record TestDimension(ResourceKey<Level> dimension, HighwayPlanningService service) implements IDimensionInfo {
    @Override
    public HighwayGenerationMode getHighwayGenerationMode() {
        return service == null ? HighwayGenerationMode.LEGACY : HighwayGenerationMode.PLANNED;
    }

    @Override
    public HighwayPlanningService getHighwayPlanningService() {
        return service;
    }
}
