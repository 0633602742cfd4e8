/*
 * Finds a public method once by name and parameter types, then invokes it with the result cast to
 * a given class. getMethod sees public methods only, inherited ones included. An exception thrown
 * by the method itself comes out wrapped, as an InvocationTargetException inside the
 * IllegalStateException.
 */
package com.bawnorton.jalrilor.reflection;

import java.lang.reflect.Method;

/**
 * An instance method called reflectively, so it also works on annotation proxies; failures are
 * rethrown unchecked.
 */
public final class MethodReference<T> {
    private final Method method;
    private final Class<T> returnType;

    private MethodReference(Method method, Class<T> returnType) {
        this.method = method;
        this.returnType = returnType;
    }

    public static <T> MethodReference<T> ofInstance(Class<?> owner, String name, Class<T> returnType, Class<?>... parameterTypes) {
        try {
            return new MethodReference<>(owner.getMethod(name, parameterTypes), returnType);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No method " + name + " in " + owner, e);
        }
    }

    public T invoke(Object receiver, Object... args) {
        try {
            // cast lets null through, so a void method gives null. A primitive result arrives
            // boxed, so returnType must be the wrapper class, for example Integer.class rather
            // than int.class.
            return returnType.cast(method.invoke(receiver, args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
