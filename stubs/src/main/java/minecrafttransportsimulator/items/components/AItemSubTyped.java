// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.items.components;

import minecrafttransportsimulator.jsondefs.AJSONMultiModelProvider;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;

public abstract class AItemSubTyped<JSONDefinition extends AJSONMultiModelProvider> extends AItemPack<JSONDefinition> {
    public final JSONSubDefinition subDefinition;

    public AItemSubTyped(JSONDefinition definition, JSONSubDefinition subDefinition) {
        super(definition);
        this.subDefinition = subDefinition;
    }
}
