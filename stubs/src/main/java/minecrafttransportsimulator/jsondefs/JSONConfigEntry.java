// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

public class JSONConfigEntry<ConfigType> {
    public ConfigType value;

    public JSONConfigEntry(ConfigType defaultValue) {
        this.value = defaultValue;
    }
}
