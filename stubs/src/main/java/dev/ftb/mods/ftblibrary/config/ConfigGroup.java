// Stand-in for FTB Library: only what jalrilor uses.
package dev.ftb.mods.ftblibrary.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ConfigGroup {
    private final Map<String, ConfigGroup> subgroups = new LinkedHashMap<>();
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, Consumer<String>> setters = new LinkedHashMap<>();

    public ConfigGroup getOrCreateSubgroup(String id) {
        return subgroups.computeIfAbsent(id, k -> new ConfigGroup());
    }

    /**
     * defaultValue is ignored here, whereas the real group keeps it as the entry's default.
     */
    public void addString(String id, String value, Consumer<String> setter, String defaultValue) {
        values.put(id, value);
        setters.put(id, setter);
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void edit(String id, String value) {
        values.put(id, value);
        setters.get(id).accept(value);
    }
}
