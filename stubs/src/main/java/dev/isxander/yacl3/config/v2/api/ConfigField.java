// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.config.v2.api;

public record ConfigField<T>(FieldAccess<T> access) {
}
