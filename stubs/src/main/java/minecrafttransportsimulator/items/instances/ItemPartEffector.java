// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.items.instances;

import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.jsondefs.JSONPart;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;

public class ItemPartEffector extends AItemPart<JSONPart> {
    public ItemPartEffector(JSONPart definition, JSONSubDefinition subDefinition) {
        super(definition, subDefinition);
    }
}
