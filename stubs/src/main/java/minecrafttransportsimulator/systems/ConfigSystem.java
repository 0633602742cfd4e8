// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.systems;

import java.io.File;
import java.util.HashMap;

import minecrafttransportsimulator.jsondefs.JSONConfigExternalDamageOverrides;
import minecrafttransportsimulator.jsondefs.JSONConfigSettings;

public final class ConfigSystem {
    public static JSONConfigSettings settings;
    public static JSONConfigExternalDamageOverrides externalDamageOverrides;
    private static File configDirectory;
    private static File craftingFile;
    private static File externalDamageFile;

    /**
     * This stub reads no file, only storing paths and default settings; Immersive Vehicles loads
     * its configs here.
     */
    public static void loadFromDisk(File configDirectory, boolean onClient) {
        ConfigSystem.configDirectory = configDirectory;
        craftingFile = new File(configDirectory, "mtscraftingoverrides.json");
        externalDamageFile = new File(configDirectory, "mtsexternaldamageoverrides.json");
        settings = new JSONConfigSettings();
    }

    public static void initOverrides() {
    }

    private static void createDefaultExternalDamageOverrides() {
        externalDamageOverrides = new JSONConfigExternalDamageOverrides();
        externalDamageOverrides.overrides = new HashMap<>();
    }
}
