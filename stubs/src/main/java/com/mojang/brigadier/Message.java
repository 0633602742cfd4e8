// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
