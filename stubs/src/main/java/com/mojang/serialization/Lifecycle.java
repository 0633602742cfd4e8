// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle();

    public static Lifecycle stable() {
        return STABLE;
    }
}
