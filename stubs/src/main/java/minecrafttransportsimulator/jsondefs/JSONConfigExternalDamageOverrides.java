// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.Map;

public class JSONConfigExternalDamageOverrides {
    public Map<String, Map<String, Double>> overrides;
}
