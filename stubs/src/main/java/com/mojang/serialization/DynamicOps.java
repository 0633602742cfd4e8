// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createLong(long value);

    DataResult<Number> getNumberValue(T input);
}
