// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface CommandSource {
    void m_213846_(Component message);
}
