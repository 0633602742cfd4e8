// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.common.integration.overflowingbars;

import net.minecraftforge.fml.ModList;

public class OverflowingBarsUtil {
    public static boolean isHealthBarOverflowing() {
        return ModList.get().isLoaded("overflowingbars");
    }
}
