package com.bawnorton.jalrilor.compat;

import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Answers from Forge's loading mod list, so it works while mixins are chosen, before any mod is
 * constructed.
 */
public final class ModQuery {
    /**
     * True when no mod file with this id is in the loading list.
     */
    public static boolean isModAbsent(String modId) {
        return FMLLoader.getLoadingModList().getModFileById(modId) == null;
    }
}
