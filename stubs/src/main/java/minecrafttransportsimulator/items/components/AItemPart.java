// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.items.components;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.entities.instances.EntityPlacedPart;
import minecrafttransportsimulator.jsondefs.JSONPart;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public abstract class AItemPart<JSONDefinition extends JSONPart> extends AItemSubTyped<JSONDefinition> {
    public AItemPart(JSONDefinition definition, JSONSubDefinition subDefinition) {
        super(definition, subDefinition);
    }

    public void placeOnGround(AWrapperWorld world, IWrapperPlayer player, Point3D position, double yRotation, IWrapperNBT data) {
        EntityPlacedPart entity = new EntityPlacedPart(world, player, null);
        entity.addPartFromStack(getNewStack(data), player, 0, true, false);
        entity.position.set(position);
        world.spawnEntity(entity);
    }
}
