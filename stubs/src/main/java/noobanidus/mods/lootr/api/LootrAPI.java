// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.api;

import java.util.concurrent.ThreadLocalRandom;

import noobanidus.mods.lootr.config.ConfigManager;

public class LootrAPI {
    public static boolean shouldDiscardIdAndOpeners;

    public static boolean shouldDiscard() {
        return shouldDiscardIdAndOpeners;
    }

    public static long getLootSeed(long seed) {
        if (ConfigManager.RANDOMISE_SEED.get() || seed == -1 || seed == 0) {
            return ThreadLocalRandom.current().nextLong();
        }
        return seed;
    }
}
