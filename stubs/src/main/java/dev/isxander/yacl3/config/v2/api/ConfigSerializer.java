// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.config.v2.api;

import java.util.Map;

public abstract class ConfigSerializer<T> {
    protected final ConfigClassHandler<T> config;

    public ConfigSerializer(ConfigClassHandler<T> config) {
        this.config = config;
    }

    public abstract void save();

    public abstract LoadResult loadSafely(Map<ConfigField<?>, FieldAccess<?>> bufferAccessMap);

    public enum LoadResult {
        SUCCESS,
        FAILURE,
        DIRTY,
        NO_CHANGE
    }
}
