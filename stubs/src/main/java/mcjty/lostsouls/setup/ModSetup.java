// Stand-in for Lost Souls: only what jalrilor uses.
package mcjty.lostsouls.setup;

import mcjty.lostcities.api.ILostCities;

public class ModSetup {
    public static ILostCities lostCities = level -> null;
}
