// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ValueFormatter<T> {
    Component format(T value);
}
