// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_(long seed) {
        Random random = new Random(seed);
        return random::nextInt;
    }

    int m_188503_(int bound);

    default double m_188500_() {
        // Only 24 bits of precision, where Minecraft's nextDouble uses 53.
        return m_188503_(1 << 24) / (double) (1 << 24);
    }

    default float m_188501_() {
        return m_188503_(1 << 24) / (float) (1 << 24);
    }

    default boolean m_188499_() {
        return m_188503_(2) == 0;
    }

    default int m_216332_(int min, int max) {
        return min + m_188503_(max - min + 1);
    }

    default double m_188583_() {
        double u = 1.0 - m_188500_(), v = m_188500_();
        return Math.sqrt(-2.0 * Math.log(u)) * Math.cos(2.0 * Math.PI * v);
    }
}
