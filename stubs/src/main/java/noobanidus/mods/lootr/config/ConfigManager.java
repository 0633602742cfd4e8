// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class ConfigManager {
    private static final ForgeConfigSpec.Builder COMMON = new ForgeConfigSpec.Builder();
    public static final ConfigValue<Boolean> RANDOMISE_SEED = COMMON.define("randomise_seed", true);
    public static final ConfigValue<Boolean> REPORT_UNRESOLVED_TABLES = COMMON.define("report_unresolved_tables", true);
}
