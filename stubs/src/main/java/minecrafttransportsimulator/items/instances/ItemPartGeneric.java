// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.items.instances;

import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.jsondefs.JSONPart;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;

public class ItemPartGeneric extends AItemPart<JSONPart> {
    public ItemPartGeneric(JSONPart definition, JSONSubDefinition subDefinition) {
        super(definition, subDefinition);
    }
}
