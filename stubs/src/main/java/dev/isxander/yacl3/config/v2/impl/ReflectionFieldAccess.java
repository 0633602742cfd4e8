// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.config.v2.impl;

import dev.isxander.yacl3.config.v2.api.FieldAccess;
import java.lang.reflect.Field;

public record ReflectionFieldAccess<T>(Field field, Object instance) implements FieldAccess<T> {
    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void set(T value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
