// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.List;

public abstract class AJSONMultiModelProvider extends AJSONItem {
    public List<JSONSubDefinition> definitions;
}
