// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;

public class Util {
    public static <T> void m_214673_(ObjectArrayList<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) list.set(i - 1, list.set(random.m_188503_(i), list.get(i - 1)));
    }

    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }
}
