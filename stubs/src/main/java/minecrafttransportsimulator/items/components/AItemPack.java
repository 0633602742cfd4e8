// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.items.components;

import minecrafttransportsimulator.jsondefs.AJSONItem;
import minecrafttransportsimulator.mcinterface.IWrapperItemStack;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;

public abstract class AItemPack<JSONDefinition extends AJSONItem> {
    public final JSONDefinition definition;

    public AItemPack(JSONDefinition definition) {
        this.definition = definition;
    }

    public IWrapperItemStack getNewStack(IWrapperNBT data) {
        return () -> data;
    }
}
