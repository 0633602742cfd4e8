// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.FMLLoader;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return FMLLoader.getLoadingModList().getModFileById(modId) != null;
    }
}
