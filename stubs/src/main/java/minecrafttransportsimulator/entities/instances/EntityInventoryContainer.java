// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.entities.components.AEntityA_Base;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;

public class EntityInventoryContainer extends AEntityA_Base {
    public EntityInventoryContainer(AWrapperWorld world) {
        super(world);
    }
}
