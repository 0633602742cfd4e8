/*
 * Wraps a named field as a getter and setter pair of method handles, reshaped to Object signatures
 * so one generic class can serve any field. ofInstance finds both handles through a private lookup
 * in the owner. get and set then need only an instance of the owner.
 */
package com.bawnorton.jalrilor.reflection;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * A field read and written through method handles; primitive fields are boxed and unboxed, and
 * failures are rethrown unchecked.
 */
public final class FieldReference<T> {
    private final MethodHandle getter;
    private final MethodHandle setter;

    private FieldReference(MethodHandle getter, MethodHandle setter) {
        // asType fixes the handles to (Object)Object and (Object,Object)void. invokeExact must
        // match these exactly, which is why set casts value to Object.
        this.getter = getter.asType(MethodType.methodType(Object.class, Object.class));
        this.setter = setter.asType(MethodType.methodType(void.class, Object.class, Object.class));
    }

    public static <T> FieldReference<T> ofInstance(Class<?> owner, String name, Class<?> type) {
        try {
            // privateLookupIn reaches private fields. It throws IllegalAccessException when the
            // owner's module is not open to this one, and a type not exactly the field's type
            // gives NoSuchFieldException; both are rethrown below.
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(owner, MethodHandles.lookup());
            return new FieldReference<>(lookup.findGetter(owner, name, type), lookup.findSetter(owner, name, type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name + " of " + type + " in " + owner, e);
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    public T get(Object instance) {
        try {
            return (T) getter.invokeExact(instance);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object instance, T value) {
        try {
            // A null for a primitive field fails while unboxing, and a value of the wrong type
            // fails while casting. Both come out as IllegalStateException.
            setter.invokeExact(instance, (Object) value);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
