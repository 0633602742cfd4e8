// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common;

import net.minecraft.resources.ResourceLocation;

public class Constants {
    public static final String MODID = "hordes";

    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
