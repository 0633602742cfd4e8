// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.config.v2.api;

public interface FieldAccess<T> {
    T get();

    void set(T value);
}
