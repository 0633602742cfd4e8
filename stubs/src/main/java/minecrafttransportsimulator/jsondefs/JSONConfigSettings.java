// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

public class JSONConfigSettings {
    public JSONGeneral general = new JSONGeneral();

    public static class JSONGeneral {
        public JSONConfigEntry<Boolean> generateOverrideConfigs = new JSONConfigEntry<>(false);
    }
}
