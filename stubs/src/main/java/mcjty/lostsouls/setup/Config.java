// Stand-in for Lost Souls: only what jalrilor uses.
package mcjty.lostsouls.setup;

import java.util.HashSet;
import java.util.Set;

public class Config {
    private static final Set<String> EXCLUDED_BUILDINGS = new HashSet<>();

    public static Set<String> getExcludedBuildings() {
        return EXCLUDED_BUILDINGS;
    }
}
