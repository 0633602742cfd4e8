// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.config.v2.api;

import dev.isxander.yacl3.config.v2.impl.ReflectionFieldAccess;
import dev.isxander.yacl3.impl.utils.YACLConstants;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

public final class ConfigClassHandler<T> {
    private final Class<T> configClass;
    private final ResourceLocation id;
    private final T defaults;
    private T instance;
    private final ConfigSerializer<T> serializer;

    private ConfigClassHandler(Class<T> configClass, ResourceLocation id, Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
        this.configClass = configClass;
        this.id = id;
        this.instance = newInstance();
        this.defaults = newInstance();
        this.serializer = serializer.apply(this);
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) {
        return new Builder<>(configClass);
    }

    public Class<T> configClass() { return configClass; }
    public ResourceLocation id() { return id; }
    public T instance() { return instance; }
    public T defaults() { return defaults; }

    public void save() {
        serializer.save();
    }

    public boolean load() {
        T fresh = newInstance();
        Map<ConfigField<?>, FieldAccess<?>> buffer = new LinkedHashMap<>();
        // Every non-static declared field is mapped here, annotated or not, whereas
        // YetAnotherConfigLib's handler only takes fields marked with its SerialEntry annotation.
        for (Field field : configClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            buffer.put(new ConfigField<>(new ReflectionFieldAccess<>(field, instance)), new ReflectionFieldAccess<>(field, fresh));
        }
        ConfigSerializer.LoadResult result = ConfigSerializer.LoadResult.FAILURE;
        try {
            result = serializer.loadSafely(buffer);
        } catch (Throwable e) {
            YACLConstants.LOGGER.error("Failed to load config class '{}'", configClass.getSimpleName(), e);
        }
        switch (result) {
            case SUCCESS, DIRTY -> {
                instance = fresh;
                if (result == ConfigSerializer.LoadResult.DIRTY) save();
            }
            case FAILURE -> {
                YACLConstants.LOGGER.error("Unsuccessful load of config class '{}'. The load will be abandoned and config remains at its current values.", configClass.getSimpleName());
                return false;
            }
            default -> {}
        }
        return true;
    }

    private T newInstance() {
        try {
            var constructor = configClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Config class " + configClass.getName() + " needs a no-arg constructor", e);
        }
    }

    public static final class Builder<T> {
        private final Class<T> configClass;
        private ResourceLocation id;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;

        private Builder(Class<T> configClass) {
            this.configClass = configClass;
        }

        public Builder<T> id(ResourceLocation id) { this.id = id; return this; }
        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) { this.serializer = serializer; return this; }

        public ConfigClassHandler<T> build() {
            if (id == null || serializer == null) throw new IllegalStateException("id and serializer must be set");
            return new ConfigClassHandler<>(configClass, id, serializer);
        }
    }
}
