// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class HordeEventConfig {
    /**
     * Fixed defaults; no config file is read, unlike Hordes.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ConfigValue<Integer> hordeSpawnDays = BUILDER.define("hordeSpawnDays", 10);
    public static final ConfigValue<Integer> dayLength = BUILDER.define("dayLength", 24000);
    public static final ConfigValue<Boolean> hordeEventByPlayerTime = BUILDER.define("hordeEventByPlayerTime", true);
    public static final ConfigValue<Integer> hordeStartTime = BUILDER.define("hordeStartTime", 18000);
    public static final ConfigValue<Integer> hordeStartBuffer = BUILDER.define("hordeStartBuffer", 1200);
    public static final ConfigValue<Integer> hordeSpawnDuration = BUILDER.define("hordeSpawnDuration", 6000);
}
