// Stand-in for LambDynamicLights (Sodium Dynamic Lights): only what jalrilor uses.
package dev.lambdaurora.lambdynlights.api.item;

import net.minecraft.server.packs.resources.ResourceManager;

public class ItemLightSources {
    public static ResourceManager lastLoaded;

    public static void load(ResourceManager resourceManager) {
        // The stub only records the manager; LambDynamicLights reads item light data from it.
        lastLoaded = resourceManager;
    }
}
