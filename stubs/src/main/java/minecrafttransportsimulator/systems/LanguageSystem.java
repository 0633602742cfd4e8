// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.systems;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import minecrafttransportsimulator.items.components.AItemPack;
import minecrafttransportsimulator.packloading.PackParser;

public class LanguageSystem {
    private static final Map<String, Map<String, LanguageEntry>> packLanguageEntries = new HashMap<>();
    public static final Map<String, LanguageEntry> coreLanguageEntires = new HashMap<>();

    public static void populateNames() {
        packLanguageEntries.clear();
        for (AItemPack<?> packItem : PackParser.getAllPackItems()) {
            packLanguageEntries.computeIfAbsent(packItem.definition.packID, k -> new HashMap<>()).put(packItem.definition.systemName + ".name", new LanguageEntry(packItem.definition.general.name));
        }
    }

    public static LanguageEntry getPackEntry(String packID, String key) {
        return packLanguageEntries.getOrDefault(packID, Map.of()).get(key);
    }

    /**
     * This stub only creates the folder and writes no file; Immersive Vehicles writes language
     * files into it.
     */
    public static void dumpToFolder(File folder) {
        folder.mkdirs();
    }

    public static class LanguageEntry {
        public final Map<String, String> values = new HashMap<>();

        public LanguageEntry(String defaultValue) {
            values.put("en_us", defaultValue);
        }
    }

    public static class JSONLanguageFile {
        public Map<String, String> entries;
    }
}
