// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen;

import mcjty.lostcities.config.HighwayGenerationMode;
import mcjty.lostcities.worldgen.highway.HighwayPlanningService;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface IDimensionInfo {
    HighwayGenerationMode getHighwayGenerationMode();

    HighwayPlanningService getHighwayPlanningService();

    ResourceKey<Level> dimension();
}
