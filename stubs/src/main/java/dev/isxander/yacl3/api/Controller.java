// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public interface Controller<T> {
    Option<T> option();

    Component formatValue();
}
